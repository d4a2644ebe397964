/*
 * Dagger factory calling AppModule.provideEventBus() on every get(), which builds a new bus each
 * time, so one shared bus relies on caching outside this class; null results throw
 * NullPointerException.
 */
package com.lannomex.android.mobivisorfiles.common;

public final class EventBusFactory implements dagger.internal.Factory<org.greenrobot.eventbus.EventBus> {
  private final AppModule module;

  public EventBusFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public org.greenrobot.eventbus.EventBus get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<org.greenrobot.eventbus.EventBus> create(AppModule module) {
    return new EventBusFactory(module);
  }
}
