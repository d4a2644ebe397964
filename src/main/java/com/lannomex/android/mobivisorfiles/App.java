package com.lannomex.android.mobivisorfiles;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.lannomex.android.mobivisorfiles.common.AppModule;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.common.inject.CommonComponent;

/**
 * Opens the ObjectBox store, builds the root component and initializes WorkManager (the app has no
 * startup provider for it).
 */
public class App extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        BoxStoreHolder.init(this);
        appComponent = CommonComponent.builder().setCommonModule(new AppModule(this)).build();
        WorkManager.initialize(this, new Configuration.Builder().build());
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
