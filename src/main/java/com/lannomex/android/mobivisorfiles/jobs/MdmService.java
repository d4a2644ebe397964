/*
 * Fetches login credentials from the separately installed MDM app over a bound AIDL service.
 * start() either reports that the app is missing, binds to its files service, or, when already
 * bound, logs in at once; a new binding completes in onServiceConnected, which also calls login().
 * login() stores the token and server URL in PrefManager and posts a TokenEvent, or posts a
 * WarningEvent asking the user to log in.
 */
package com.lannomex.android.mobivisorfiles.jobs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.lannomex.android.bormdm.app.IBorMdmFilesService;
import com.lannomex.android.mobivisorfiles.PrefManager;
import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.events.TokenEvent;

import org.greenrobot.eventbus.EventBus;

public class MdmService {

    /**
     * Filled by the constructor's injectMembers; start() and login() post on it.
     */
    EventBus eventBus;

    private Context context;

    /**
     * Null until onServiceConnected, and again after onServiceDisconnected, which makes the next
     * start() bind afresh.
     */
    private IBorMdmFilesService service;

    private AppComponent component;

    private MdmServiceConnection connection;

    private boolean isMdmInstalled() {
        // Counts the app as installed only when it has a launch intent, so an installed package
        // without a launcher entry is reported as missing.
        PackageManager manager = context.getPackageManager();

        return manager.getLaunchIntentForPackage("com.lannomex.android.bormdm.app") != null;
    }

    public void start(){
        if (!isMdmInstalled()) {
            eventBus.post(new MessageEvent(context.getResources().getString(R.string.mdm_not_installed)));
        }else if (service == null) {
            // A bind still pending, or one left after a disconnect, is released before the next.
            if (connection != null) context.unbindService(connection);
            connection = new MdmServiceConnection();
            // Intent that binds the MDM app's files service
            Intent i = new Intent(IBorMdmFilesService.class.getName());
            i.setPackage("com.lannomex.android.bormdm.app");
            // The outcome is only logged; when binding fails no event is posted and service stays
            // null.
            boolean inited = context.bindService(i, connection, Context.BIND_AUTO_CREATE);
            Log.d("MDMService", "initService() bound with " + inited);
        }else login();
    }
    public MdmService(AppComponent component, Context context){
        this.context = context;
        this.component = component;
        this.component.injectMembers(this);
    }
    private void login(){
        try {
            String token = service.getJwtToken();
            String serverUrl = service.getServerUrl();
            // Both values must be non-empty; a null or empty token or URL from the remote side
            // falls to the warning branch.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(serverUrl)) {
                PrefManager prefManager = new PrefManager(context);
                prefManager.setMdmServerUrl(serverUrl);
                prefManager.setMdmJwtToken(token);
                eventBus.post(new TokenEvent("Login"));
            } else
                eventBus.post(new WarningEvent(context.getResources().getString(R.string.should_login)));
        } catch (RemoteException e) {
            // A failed remote call asks the user to log in, as an empty answer does.
            e.printStackTrace();
            eventBus.post(new WarningEvent(context.getResources().getString(R.string.should_login)));
        }
    }
    public class MdmServiceConnection implements ServiceConnection {
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            Log.d("MDMService", "onServiceDisconnected() disconnected");
        }
        public void onServiceConnected(ComponentName name, IBinder boundService) {
            // Wraps the binder in the AIDL proxy before login(), which makes its remote calls
            // through it.
            service = IBorMdmFilesService.Stub.asInterface(boundService);
            Log.d("MDMService", "onServiceConnected() connected");
            login();
        }
    }
}
