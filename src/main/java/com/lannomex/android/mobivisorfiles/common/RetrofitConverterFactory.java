package com.lannomex.android.mobivisorfiles.common;

import retrofit2.Converter;

public final class RetrofitConverterFactory implements a.a.b_2<Converter.Factory> {
  private final AppModule module;

  public RetrofitConverterFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Converter.Factory b() {  
    return a.a.d_2.a(module.provideConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<Converter.Factory> create(AppModule module) {
    return new RetrofitConverterFactory(module);
  }
}
