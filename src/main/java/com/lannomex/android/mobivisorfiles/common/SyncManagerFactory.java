/*
 * Dagger factory whose get() returns AppModule.provideSyncManager(), a new MdmService given the
 * app component and the App, and throws NullPointerException with a fixed message if that is null.
 */
package com.lannomex.android.mobivisorfiles.common;

import com.lannomex.android.mobivisorfiles.jobs.MdmService;

public final class SyncManagerFactory implements dagger.internal.Factory<MdmService> {
  private final AppModule module;

  public SyncManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MdmService get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideSyncManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<MdmService> create(AppModule module) {
    return new SyncManagerFactory(module);
  }
}
