package com.lannomex.android.mobivisorfiles.common;

public final class BaseJobMembersInjector implements dagger.MembersInjector<BaseJob> {
  private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  public BaseJobMembersInjector(javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(BaseJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Unlike injectMembers(), this has no null check, so a null instance throws NullPointerException at the
   * field write.
   */
  public static void injectEventBus(BaseJob instance, javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
