package com.lannomex.android.mobivisorfiles.common;

import android.util.Log;

import com.birbit.android.jobqueue.log.CustomLogger;

/**
 * The job queue's logger: errors go to logcat under "JobQueue", debug output is off.
 */
public class JobQueueLogger {

    public static CustomLogger get() {
        return new CustomLogger() {
            @Override
            public boolean isDebugEnabled() {
                return false;
            }

            @Override
            public void d(String text, Object... args) {
            }

            @Override
            public void e(Throwable t, String text, Object... args) {
                Log.e("JobQueue", String.format(text, args), t);
            }

            @Override
            public void e(String text, Object... args) {
                Log.e("JobQueue", String.format(text, args));
            }

            @Override
            public void v(String text, Object... args) {
            }
        };
    }
}
