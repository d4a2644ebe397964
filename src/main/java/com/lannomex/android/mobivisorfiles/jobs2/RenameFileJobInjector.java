/*
 * Fills a RenameFileJob's apiService and eventBus fields from two providers. It takes no FileJobs
 * provider, matching the job's two injected fields.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.lannomex.android.mobivisorfiles.common.BaseJobMembersInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RenameFileJobInjector implements MembersInjector<RenameFileJob> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ApiService> apiServiceProvider;

  public RenameFileJobInjector(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider) {
    // The assert checks apply only with Java assertions enabled. Otherwise a null provider
    // surfaces at the first get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RenameFileJob> create(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider) {
    return new RenameFileJobInjector(eventBusProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(RenameFileJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // The base step gets the eventBus provider first. The job's own eventBus field then comes
        // from another get() call.
        BaseJobMembersInjector.injectEventBus(instance, eventBusProvider);
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
      }
}
