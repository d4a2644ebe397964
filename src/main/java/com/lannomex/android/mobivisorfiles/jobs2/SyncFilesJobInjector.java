/*
 * Pulls values from three providers into a SyncFilesJob. The base step gets the eventBus provider,
 * then apiService, eventBus and fileStore are each filled from their own provider.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.lannomex.android.mobivisorfiles.common.BaseJobMembersInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills SyncFilesJob's apiService, eventBus and fileStore. The fileStore value is what onRun uses
 * to enqueue download jobs.
 */
public final class SyncFilesJobInjector implements MembersInjector<SyncFilesJob> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<FileJobs> fileStoreProvider;

  public SyncFilesJobInjector(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider, Provider<FileJobs> fileStoreProvider) {
    // The asserts only check when Java assertions are enabled. Otherwise a null provider is kept
    // and fails when get() is first called.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert fileStoreProvider != null;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static MembersInjector<SyncFilesJob> create(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider, Provider<FileJobs> fileStoreProvider) {
    return new SyncFilesJobInjector(eventBusProvider, apiServiceProvider, fileStoreProvider);
  }

  @Override
  public void injectMembers(SyncFilesJob instance) {
    // A null job is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // The base step comes first. The job's own eventBus field is then set by a separate get()
        // call.
        BaseJobMembersInjector.injectEventBus(instance, eventBusProvider);
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.fileStore = fileStoreProvider.get();
      }
}
