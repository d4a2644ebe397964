/*
 * Fills an UploadFileJob's apiService and eventBus fields from two providers. Both must be set
 * before onRun enqueues the upload and posts results.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.lannomex.android.mobivisorfiles.common.BaseJobMembersInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UploadFileJobInjector implements MembersInjector<UploadFileJob> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ApiService> apiServiceProvider;

  public UploadFileJobInjector(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider) {
    // The asserts run only with Java assertions enabled. Otherwise a null provider is stored and
    // fails at get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UploadFileJob> create(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider) {
    return new UploadFileJobInjector(eventBusProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(UploadFileJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // The base step gets the eventBus provider first. The job's own eventBus field comes from
        // a separate get() call.
        BaseJobMembersInjector.injectEventBus(instance, eventBusProvider);
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
      }
}
