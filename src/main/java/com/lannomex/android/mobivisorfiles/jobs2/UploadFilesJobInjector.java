/*
 * Fills an UploadFilesJob's apiService and eventBus fields from two providers. apiService must be
 * set before onRun enqueues the uploads.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.lannomex.android.mobivisorfiles.common.BaseJobMembersInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UploadFilesJobInjector implements MembersInjector<UploadFilesJob> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ApiService> apiServiceProvider;

  public UploadFilesJobInjector(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider) {
    // These asserts only check when Java assertions are enabled. Otherwise a null provider fails
    // at its first get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UploadFilesJob> create(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider) {
    return new UploadFilesJobInjector(eventBusProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(UploadFilesJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // The base step gets the eventBus provider first. The job's eventBus field is then set by
        // another get() call.
        BaseJobMembersInjector.injectEventBus(instance, eventBusProvider);
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
      }
}
