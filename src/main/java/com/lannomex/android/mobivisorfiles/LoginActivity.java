package com.lannomex.android.mobivisorfiles;

import android.binding.DataBindingUtil;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.lannomex.android.mobivisorfiles.common.base.BaseActivity;
import com.lannomex.android.mobivisorfiles.databinding.ActivityLoginBinding;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.dto.UserAccount;
import com.lannomex.android.mobivisorfiles.events.TokenEvent;
import com.lannomex.android.mobivisorfiles.events.UserEvent;
import com.lannomex.android.mobivisorfiles.events.UserLoadEvent;
import com.lannomex.android.mobivisorfiles.jobs.MdmService;
import com.lannomex.android.mobivisorfiles.jobs.MessageEvent;
import com.lannomex.android.mobivisorfiles.jobs.WarningEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Login screen: server URL with user name and password, a QR code from a scanner app, or the MDM
 * app. A successful login stores the session and opens MainActivity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener
{
    /** Request code of the scanner app's activity result. */
    static final int REQUEST_QR_CODE = 1;

    @Inject FileJobs        fileJobs;
    @Inject EventBus        eventBus;
    @Inject MdmService      mdmService;
    ActivityLoginBinding binding;
    private PrefManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getActivityComponent().injectLoginActivity(this);
        session = new PrefManager(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.logInButton.setOnClickListener(this);
        binding.qrCodeBtn.setOnClickListener(this);
        binding.mobivisorLogInButton.setOnClickListener(this);
        binding.showPassCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                binding.passwordEditText.setTransformationMethod(isChecked ? null : PasswordTransformationMethod.getInstance());
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v == binding.mobivisorLogInButton) {
            mdmService.start();
            return;
        }
        // Both the password and the QR login need the server URL, stored before the request
        // because the interceptor reads it per request.
        String serverUrl = binding.serverUrlEditText.getText().toString().trim();
        if (TextUtils.isEmpty(serverUrl)) {
            binding.serverUrlEditText.setError(getString(R.string.empty_field));
            return;
        }
        if (v == binding.logInButton) {
            String user = binding.emailEditText.getText().toString().trim();
            String password = binding.passwordEditText.getText().toString();
            if (TextUtils.isEmpty(user)) {
                binding.emailEditText.setError(getString(R.string.empty_field));
            } else if (TextUtils.isEmpty(password)) {
                binding.passwordEditText.setError(getString(R.string.empty_field));
            } else {
                session.setMdmServerUrl(serverUrl);
                fileJobs.enqueueLogin(user, password, 0);
            }
        } else if (v == binding.qrCodeBtn) {
            session.setMdmServerUrl(serverUrl);
            try {
                startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_QR_CODE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.no_action, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text is the QR token.
        if (requestCode == REQUEST_QR_CODE && resultCode == RESULT_OK && data != null) {
            String token = data.getStringExtra("SCAN_RESULT");
            if (!TextUtils.isEmpty(token)) {
                fileJobs.enqueueLogin(token, null, 1);
            }
        }
    }

    /**
     * Answer of the password or QR login: the label is the token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserLoadEvent event)
    {
        if (event.isSuccess()) {
            session.setMdmJwtToken(event.getLabel());
            openMain(event.getUser());
        } else {
            String error = event.getError();
            Toast.makeText(this, error != null ? error : getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Answer of GetUserJob after an MDM login; the token is already stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserEvent(UserEvent event)
    {
        if (event.isSuccess()) {
            openMain(event.getUser());
        } else {
            Toast.makeText(this, R.string.should_login, Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenNotFound(WarningEvent event)
    {
        showFragment(LaunchFragment.newInstance(event.getMessage()), "login_error_fragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMdmNotInstalledFound(MessageEvent event)
    {
        showFragment(MarketLinkFragment.newInstance(event.getMessage()), "mdm_not_installed_fragment");
    }

    /**
     * The MDM app's token and server URL are stored: fetch the user they belong to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilesReady(TokenEvent tokenEvent)
    {
        fileJobs.enqueueGetUser();
    }

    /**
     * Covers the login form; Back returns to it.
     */
    private void showFragment(Fragment fragment, String tag)
    {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag)
                .addToBackStack(null).commit();
    }

    private void openMain(UserAccount user)
    {
        session.setMdmUsername(user.getUsername());
        session.setMdmEmail(user.getEmail());
        session.setLogin(true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
