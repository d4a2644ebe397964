package com.lannomex.android.mobivisorfiles.common.base;

import android.support.v7.app.AppCompatActivity;

import com.lannomex.android.mobivisorfiles.App;
import com.lannomex.android.mobivisorfiles.common.inject.ActivityComponent;
import com.lannomex.android.mobivisorfiles.common.inject.ActivityComponentImpl;

/**
 * Base of the app's activities. getActivityComponent builds the activity component over the
 * application's root component.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ActivityComponent getActivityComponent() {
        return ActivityComponentImpl.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build();
    }
}
