package com.lannomex.android.mobivisorfiles.common;

import com.birbit.android.jobqueue.RetryConstraint;
import com.lannomex.android.mobivisorfiles.common.api.ApiStatusException;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.jobs.WarningEvent;

abstract public class BaseJob extends com.birbit.android.jobqueue.Job {
    /**
     * Only set through BaseJobMembersInjector. The 403 branch dereferences it, so injection must
     * have happened first.
     */
    org.greenrobot.eventbus.EventBus eventBus;
    protected BaseJob(final com.birbit.android.jobqueue.Params params) {
        super(params);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(final Throwable throwable, final int runCount, final int maxRunCount) {
        /**
         * An error occurred in onRun.
         * Return value determines whether this job should retry or cancel. You can further
         * specify a backoff strategy or change the job's priority. You can also apply the
         * delay to the whole group to preserve jobs' running order.
         */
        if(throwable instanceof ApiStatusException) {
            // Status codes 400–499 and throwables that are not ApiStatusException share one
            // outcome. Only other status codes get exponential backoff starting from 2500 ms.
            final int statusCode = ((ApiStatusException) throwable).getCode();
            if(statusCode >= 400 && statusCode <= 499) {
                // A 403 also hands a login WarningEvent to the event bus.
                if(statusCode == 403) {
                    eventBus.post(new WarningEvent("You should login to use this app"));
                }
                return RetryConstraint.CANCEL;
            } else {
                return RetryConstraint.createExponentialBackoff(runCount, 2500);
            }

        }

        return RetryConstraint.CANCEL;

    }

    @Override
    protected int getRetryLimit() {
        /**
         * If a job did not finish running, and no retry strategy has been applied,
         * it can be marked as failed. The number of runs = 1 + number of retries.
         */
        return 2;
    }

    /**
     * AppModule's DependencyInjector calls this for every BaseJob the job manager handles.
     */
    abstract public void inject(AppComponent component);
}
