/*
 * Dagger factory that asks AppModule.provideFileRepository() for a new FileJobs built around the
 * app component on each get(), throwing NullPointerException with a fixed message if it returns
 * null.
 */
package com.lannomex.android.mobivisorfiles.common;

import com.lannomex.android.mobivisorfiles.dto.FileJobs;

public final class FileRepositoryFactory implements dagger.internal.Factory<FileJobs> {
  private final AppModule module;

  public FileRepositoryFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileJobs get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideFileRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FileJobs> create(AppModule module) {
    return new FileRepositoryFactory(module);
  }
}
