/*
 * IntentService with an empty worker-thread name whose onHandleIntent does nothing with each
 * intent.
 */
package com.lannomex.android.mobivisorfiles.common;

import android.app.IntentService;
import android.content.Intent;

public class DownloadService extends IntentService{
    public DownloadService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }
}
