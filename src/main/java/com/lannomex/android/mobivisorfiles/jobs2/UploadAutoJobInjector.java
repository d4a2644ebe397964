/*
 * Fills an UploadAutoJob's apiService and eventBus fields from two providers. It must run before
 * the job's uploadFile, which calls apiService.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.lannomex.android.mobivisorfiles.common.BaseJobMembersInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UploadAutoJobInjector implements MembersInjector<UploadAutoJob> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ApiService> apiServiceProvider;

  public UploadAutoJobInjector(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider) {
    // These asserts only check when Java assertions are enabled. Otherwise a null provider fails
    // later at get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UploadAutoJob> create(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider) {
    return new UploadAutoJobInjector(eventBusProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(UploadAutoJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // The base step gets the eventBus provider first. The job's eventBus field is then filled
        // by another get() call.
        BaseJobMembersInjector.injectEventBus(instance, eventBusProvider);
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
      }
}
