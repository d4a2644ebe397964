package com.lannomex.android.mobivisorfiles.common;

public final class BaseJobMembersInjector implements a.a_2<BaseJob> {
  private javax.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider;

  @Override
  public void a(BaseJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.b();
  }

  /**
   * Unlike a(), this has no null check, so a null instance throws NullPointerException at the
   * field write.
   */
  public static void injectEventBus(BaseJob instance, javax.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.b();
  }
}
