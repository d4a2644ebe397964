/*
 * Dagger factory whose get() calls AppModule.provideJobManager(); each call builds a new
 * JobManager with the same id and consumer settings, so keeping a single instance depends on
 * caching done elsewhere.
 */
package com.lannomex.android.mobivisorfiles.common;

public final class JobManagerFactory implements dagger.internal.Factory<com.birbit.android.jobqueue.JobManager> {
  private final AppModule module;

  public JobManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.birbit.android.jobqueue.JobManager get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideJobManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.birbit.android.jobqueue.JobManager> create(AppModule module) {
    return new JobManagerFactory(module);
  }
}
