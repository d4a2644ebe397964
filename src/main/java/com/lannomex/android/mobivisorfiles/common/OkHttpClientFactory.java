package com.lannomex.android.mobivisorfiles.common;

import c.x;

public final class OkHttpClientFactory implements a.a.b_2<x> {
  private final AppModule module;

  public OkHttpClientFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public x b() {  
    return a.a.d_2.a(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<x> create(AppModule module) {
    return new OkHttpClientFactory(module);
  }
}
