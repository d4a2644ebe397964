package com.lannomex.android.mobivisorfiles.common;

import com.lannomex.android.mobivisorfiles.common.api.ApiService;

public final class ApiServiceFactory implements a.a.b_2<ApiService> {
  private final AppModule module;

  public ApiServiceFactory(AppModule module) {
    // assert only fires when assertions are enabled. Otherwise a null module fails later, on the
    // first b() call.
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiService b() {  
    return a.a.d_2.a(module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<ApiService> create(AppModule module) {
    return new ApiServiceFactory(module);
  }
}
