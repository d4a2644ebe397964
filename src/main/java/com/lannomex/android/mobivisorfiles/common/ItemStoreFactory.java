/*
 * Dagger factory whose get() returns a new JobScheduler2 from AppModule.provideItemStore(),
 * wrapped in Dagger's null check; the constructor's assert rejects a null module only with
 * assertions enabled.
 */
package com.lannomex.android.mobivisorfiles.common;

import com.lannomex.android.mobivisorfiles.jobs.JobScheduler2;

public final class ItemStoreFactory implements dagger.internal.Factory<JobScheduler2> {
  private final AppModule module;

  public ItemStoreFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public JobScheduler2 get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideItemStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<JobScheduler2> create(AppModule module) {
    return new ItemStoreFactory(module);
  }
}
