/*
 * Fills a ListFilesJob's dependencies from three providers. The constructor or create keeps the
 * providers, and each injectMembers call pulls values from them into the job's api, eventBus and
 * sessionStore fields. The FileJobs provider feeds the field named sessionStore.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.lannomex.android.mobivisorfiles.common.BaseJobMembersInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ListFilesJobInjector implements MembersInjector<ListFilesJob> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<FileJobs> fileStoreProvider;

  public ListFilesJobInjector(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider, Provider<FileJobs> fileStoreProvider) {
    // These assert checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails at its first get() in injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert fileStoreProvider != null;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static MembersInjector<ListFilesJob> create(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider, Provider<FileJobs> fileStoreProvider) {
    return new ListFilesJobInjector(eventBusProvider, apiServiceProvider, fileStoreProvider);
  }

  @Override
  public void injectMembers(ListFilesJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // The base injection step gets the eventBus provider first. The job's own eventBus field
        // below is filled by a separate get() call.
        BaseJobMembersInjector.injectEventBus(instance, eventBusProvider);
    instance.api = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.sessionStore = fileStoreProvider.get();
      }
}
