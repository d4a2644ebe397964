/*
 * Fills a DeleteFileJob's dependencies from two providers. The base-class bus is set through
 * BaseJobMembersInjector first, then the job's own api and eventBus fields. Both buses come from
 * the same provider.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.lannomex.android.mobivisorfiles.common.BaseJobMembersInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class DeleteFileJobInjector implements MembersInjector<DeleteFileJob> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiService> apiProvider;

  public DeleteFileJobInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiService> apiProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is accepted and
    // fails later, in injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  /**
   * Static factory that returns a new injector over the same two providers.
   */
  public static MembersInjector<DeleteFileJob> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiService> apiProvider) {
    return
        new DeleteFileJobInjector(eventBusProvider, apiProvider);
  }

  @Override
  public void injectMembers(DeleteFileJob instance) {
    // A null job is rejected before any provider is called.
    if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  BaseJobMembersInjector.injectEventBus(instance, eventBusProvider);
    instance.api = apiProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
