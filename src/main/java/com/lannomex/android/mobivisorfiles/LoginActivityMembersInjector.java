/*
 * Dagger members injector that copies one value from each of three providers into LoginActivity's
 * fields whenever injectMembers is called.
 */
package com.lannomex.android.mobivisorfiles;

import com.lannomex.android.mobivisorfiles.dto.FileJobs;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills LoginActivity's fileJobs from the FileJobs provider, its eventBus from the EventBus
 * provider, and its mdmService from the MdmService provider.
 */
public final class LoginActivityMembersInjector
        implements MembersInjector<LoginActivity> {
  private final Provider<FileJobs> serviceProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<com.lannomex.android.mobivisorfiles.jobs.MdmService> storeProvider;

  public LoginActivityMembersInjector(
      Provider<FileJobs> serviceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<com.lannomex.android.mobivisorfiles.jobs.MdmService> storeProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<FileJobs> serviceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<com.lannomex.android.mobivisorfiles.jobs.MdmService> storeProvider) {
    return new LoginActivityMembersInjector(serviceProvider, eventBusProvider, storeProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity fails at once with NullPointerException, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so whether the activity gets a fresh or a shared object
    // depends on that provider's scope.
    instance.fileJobs = serviceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mdmService = storeProvider.get();
  }
}
