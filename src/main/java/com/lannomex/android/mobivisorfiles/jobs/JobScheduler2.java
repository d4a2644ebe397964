package com.lannomex.android.mobivisorfiles.jobs;

import com.birbit.android.jobqueue.JobManager;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;

public class JobScheduler2 {

    // Get the injected job manager instance into the class through constructor
    JobManager jobManager;
    private static String tag = "filemanager";

    /**
     * Injection runs here, so jobManager is set before any enqueue call.
     */
    public JobScheduler2(AppComponent appComponent) {
        appComponent.injectMembers(this);
    }

    /**
     * Each call queues a new AddPlatformJob with "filemanager" as its message.
     */
    public void enqueueFileManagerJob() {
        jobManager.addJobInBackground(
                new AddPlatformJob(tag));
    }
}
