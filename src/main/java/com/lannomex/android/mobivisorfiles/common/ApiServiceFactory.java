package com.lannomex.android.mobivisorfiles.common;

import com.lannomex.android.mobivisorfiles.common.api.ApiService;

public final class ApiServiceFactory implements dagger.internal.Factory<ApiService> {
  private final AppModule module;

  public ApiServiceFactory(AppModule module) {
    // assert only fires when assertions are enabled. Otherwise a null module fails later, on the
    // first get() call.
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiService get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ApiService> create(AppModule module) {
    return new ApiServiceFactory(module);
  }
}
