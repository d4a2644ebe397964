package com.lannomex.android.mobivisorfiles.common;

import com.lannomex.android.mobivisorfiles.jobs.JobScheduler2;

public final class ItemStoreFactory implements a.a.b_2<JobScheduler2> {
  private final AppModule module;

  public ItemStoreFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public JobScheduler2 b() {  
    return a.a.d_2.a(module.provideItemStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<JobScheduler2> create(AppModule module) {
    return new ItemStoreFactory(module);
  }
}
