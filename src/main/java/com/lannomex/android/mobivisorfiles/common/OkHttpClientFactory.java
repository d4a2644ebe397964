/*
 * Dagger factory handing out AppModule.provideOkHttpClient() on each get(), so every call builds a
 * new client with the fixed headers and timeouts; null results throw NullPointerException.
 */
package com.lannomex.android.mobivisorfiles.common;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  private final AppModule module;

  public OkHttpClientFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<OkHttpClient> create(AppModule module) {
    return new OkHttpClientFactory(module);
  }
}
