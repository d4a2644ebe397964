/*
 * Fills a GetUserJob's dependencies from three providers: the event bus, the API service and the
 * FileJobs store. create and the constructor take the same three providers, and injectMembers
 * pulls one value from each for every job it fills.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.lannomex.android.mobivisorfiles.common.BaseJobMembersInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;

import javax.inject.Provider;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class GetUserJobInjector implements MembersInjector<GetUserJob> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiService> apiProvider;

  /**
   * Supplies the job's sessionStore field.
   */
  private final Provider<FileJobs> sessionStoreProvider;

  public GetUserJobInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiService> apiProvider,
      Provider<FileJobs> sessionStoreProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is accepted and
    // fails later, in injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  /**
   * Static factory that returns a new injector over the same three providers.
   */
  public static MembersInjector<GetUserJob> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiService> apiProvider,
      Provider<FileJobs> sessionStoreProvider) {
    return
        new GetUserJobInjector(eventBusProvider, apiProvider, sessionStoreProvider);
  }

  @Override
  public void injectMembers(GetUserJob instance) {
    // A null job is rejected before any provider is called.
    if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  // The base-class bus is injected first, then api, eventBus and sessionStore. Both buses come
  // from the same provider.
  BaseJobMembersInjector.injectEventBus(instance, eventBusProvider);
    instance.api = apiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
  }
}
