/*
 * Fills a LoginJob's apiService, eventBus and fileStore fields from three providers held since
 * construction. injectMembers must run before the job's onRun or onCancel, which read apiService
 * and eventBus and would otherwise find them null.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.lannomex.android.mobivisorfiles.common.BaseJobMembersInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LoginJobInjector implements MembersInjector<LoginJob> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<FileJobs> fileStoreProvider;

  public LoginJobInjector(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider, Provider<FileJobs> fileStoreProvider) {
    // The asserts only check when Java assertions are enabled. Otherwise a null provider is kept
    // and fails at its first get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert fileStoreProvider != null;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static MembersInjector<LoginJob> create(Provider<EventBus> eventBusProvider, Provider<ApiService> apiServiceProvider, Provider<FileJobs> fileStoreProvider) {
    return new LoginJobInjector(eventBusProvider, apiServiceProvider, fileStoreProvider);
  }

  @Override
  public void injectMembers(LoginJob instance) {
    // A null job is rejected with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // The base step receives the eventBus provider. Then each job field gets its own get()
        // call.
        BaseJobMembersInjector.injectEventBus(instance, eventBusProvider);
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.fileStore = fileStoreProvider.get();
      }
}
