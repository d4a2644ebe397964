package com.lannomex.android.mobivisorfiles.common;

import com.google.gson.Gson;

public final class GsonFactory implements a.a.b_2<Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson b() {  
    return a.a.d_2.a(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<Gson> create(AppModule module) {
    return new GsonFactory(module);
  }
}
