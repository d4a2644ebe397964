package com.lannomex.android.mobivisorfiles.common;

import android.content.Context;

public final class ContextFactory implements a.a.b_2<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    // assert only fires when assertions are enabled. Otherwise a null module fails on first use.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context b() {  
    return a.a.d_2.a(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
