package com.lannomex.android.mobivisorfiles.common;

import com.lannomex.android.mobivisorfiles.jobs.MdmService;

public final class SyncManagerFactory implements a.a.b_2<MdmService> {
  private final AppModule module;

  public SyncManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MdmService b() {  
    return a.a.d_2.a(module.provideSyncManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<MdmService> create(AppModule module) {
    return new SyncManagerFactory(module);
  }
}
