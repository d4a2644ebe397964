/*
 * Sets the JobManager field of a FileJobs instance from a Provider, asking the provider for a
 * value at each injection rather than once at construction.
 */
package com.lannomex.android.mobivisorfiles.dto;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileJobsInjector
    implements MembersInjector<FileJobs> {

  private final Provider<JobManager> jobQueue;

  public FileJobsInjector(
        Provider<JobManager> jobQueueProvider) {
    // Java assertions are off unless enabled at runtime, so in a normal run a null provider is not
    // caught here but only when injectMembers calls get on it.
    assert jobQueueProvider != null;
    this.jobQueue = jobQueueProvider;
  }

  public static MembersInjector<FileJobs> create(
      Provider<JobManager> jobQueueProvider) {
    return new FileJobsInjector(jobQueueProvider);
  }

  @Override
  public void injectMembers(FileJobs instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobQueue.get();
  }

}
