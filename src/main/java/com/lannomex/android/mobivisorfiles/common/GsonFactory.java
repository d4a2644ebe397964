/*
 * Dagger factory returning a fresh Gson from AppModule.provideGson() on every get(), with the
 * module's date format; a null result throws NullPointerException.
 */
package com.lannomex.android.mobivisorfiles.common;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory<Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Gson> create(AppModule module) {
    return new GsonFactory(module);
  }
}
