package com.lannomex.android.mobivisorfiles.common;

import com.lannomex.android.mobivisorfiles.dto.FileJobs;

public final class FileRepositoryFactory implements a.a.b_2<FileJobs> {
  private final AppModule module;

  public FileRepositoryFactory(AppModule module) {
    // With assertions disabled, a null module passes here and fails on first use.
    assert module != null;
    this.module = module;
  }

  @Override
  public FileJobs b() {  
    return a.a.d_2.a(module.provideFileRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<FileJobs> create(AppModule module) {
    return new FileRepositoryFactory(module);
  }
}
