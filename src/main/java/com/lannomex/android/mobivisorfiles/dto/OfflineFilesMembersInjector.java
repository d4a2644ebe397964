/*
 * Assigns an OfflineFilesFragment's eventBus and fileStore from the two providers given to the
 * constructor or to create. Each injectMembers call takes one get() from each provider, so whether
 * fragments share instances depends on those providers.
 */
package com.lannomex.android.mobivisorfiles.dto;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OfflineFilesMembersInjector implements MembersInjector<OfflineFilesFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FileJobs> fileStoreProvider;

  public OfflineFilesMembersInjector(
      Provider<EventBus> eventBusProvider, Provider<FileJobs> fileStoreProvider) {
    // The asserts check only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert fileStoreProvider != null;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static MembersInjector<OfflineFilesFragment> create(
      Provider<EventBus> eventBusProvider, Provider<FileJobs> fileStoreProvider) {
    return new OfflineFilesMembersInjector(eventBusProvider, fileStoreProvider);
}

  @Override
  public void injectMembers(OfflineFilesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.fileStore = fileStoreProvider.get();
  }
}
