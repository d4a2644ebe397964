/*
 * Dagger members injector that sets MainActivity's eventBus and mdmService from two providers
 * whenever injectMembers runs.
 */
package com.lannomex.android.mobivisorfiles;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * MembersInjector implementation for MainActivity.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  /**
   * Injects eventBus and mdmService. mdmService receives the MdmService from storeProvider.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<com.lannomex.android.mobivisorfiles.jobs.MdmService> storeProvider;

  public MainActivityMembersInjector(
          Provider<EventBus> eventBusProvider,
            Provider<com.lannomex.android.mobivisorfiles.jobs.MdmService> storeProvider) {
    // These null checks run only when Java assertions are enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  /**
   * Static factory doing the same as the constructor.
   */
  public static MembersInjector<MainActivity> create(
          Provider<EventBus> eventBusProvider,
          Provider<com.lannomex.android.mobivisorfiles.jobs.MdmService> storeProvider) {
    return new MainActivityMembersInjector(eventBusProvider, storeProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each provider per injection, so sharing of the object follows the
    // provider's scope.
    instance.eventBus = eventBusProvider.get();
    instance.mdmService = storeProvider.get();
  }

}
