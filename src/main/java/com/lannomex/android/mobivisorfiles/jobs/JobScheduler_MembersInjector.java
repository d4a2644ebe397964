/*
 * Sets a JobScheduler2's jobManager from a provider, throwing NullPointerException for a null
 * instance. Until this runs the field is null, so enqueueFileManagerJob depends on it having run
 * first.
 */
package com.lannomex.android.mobivisorfiles.jobs;

import com.birbit.android.jobqueue.JobManager;

public final class JobScheduler_MembersInjector
        implements dagger.MembersInjector<JobScheduler2> {
    private final javax.inject.Provider<JobManager>
            jobManagerProvider;

    public JobScheduler_MembersInjector(
            javax.inject.Provider<JobManager> jobManagerProvider) {
        assert jobManagerProvider != null;
        this.jobManagerProvider = jobManagerProvider;
    }

    public static dagger.MembersInjector<JobScheduler2> create(
            javax.inject.Provider<JobManager> jobManagerProvider) {
        return new JobScheduler_MembersInjector(jobManagerProvider);
    }

    @Override
    public void injectMembers(JobScheduler2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.jobManager = jobManagerProvider.get();
    }
}
