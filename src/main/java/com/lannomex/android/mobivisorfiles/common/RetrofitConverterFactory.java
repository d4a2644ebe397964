/*
 * Dagger factory returning AppModule.provideConverterFactory() on each get(): a Gson-backed
 * Retrofit converter using the component's Gson, with Dagger's check turning a null result into
 * NullPointerException.
 */
package com.lannomex.android.mobivisorfiles.common;

import retrofit2.Converter;

public final class RetrofitConverterFactory implements dagger.internal.Factory<Converter.Factory> {
  private final AppModule module;

  public RetrofitConverterFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Converter.Factory> create(AppModule module) {
    return new RetrofitConverterFactory(module);
  }
}
