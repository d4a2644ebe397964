/*
 * Fills a ServerHasFileJob's apiService, eventBus and fileStore fields from three providers kept
 * since construction. onRun posts through eventBus after calling apiService, so both must be set
 * before the job runs.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.lannomex.android.mobivisorfiles.common.BaseJobMembersInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ServerHasFileJobInjector implements MembersInjector<ServerHasFileJob> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<FileJobs> fileStoreProvider;

  public ServerHasFileJobInjector(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider, Provider<FileJobs> fileStoreProvider) {
    // These asserts are evaluated only when Java assertions are enabled. Otherwise a null provider
    // is stored and fails later at get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert fileStoreProvider != null;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static MembersInjector<ServerHasFileJob> create(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider, Provider<FileJobs> fileStoreProvider) {
    return new ServerHasFileJobInjector(eventBusProvider, apiServiceProvider, fileStoreProvider);
  }

  @Override
  public void injectMembers(ServerHasFileJob instance) {
    // A null job is refused before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // The base injection step runs first. The job's eventBus field is then filled by its own
        // get() call.
        BaseJobMembersInjector.injectEventBus(instance, eventBusProvider);
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.fileStore = fileStoreProvider.get();
      }
}
