/*
 * Wraps the Activity given at construction; ActivityComponentImpl's builder only null-checks an
 * instance of it.
 */
package com.lannomex.android.mobivisorfiles.common.inject;

import android.app.Activity;

public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

}
