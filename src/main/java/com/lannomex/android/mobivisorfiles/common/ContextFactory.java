/*
 * Dagger factory returning AppModule.provideContext() on each get(); a null result throws
 * NullPointerException with the fixed message, and the constructor's assert checks the module only
 * when assertions are enabled.
 */
package com.lannomex.android.mobivisorfiles.common;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
