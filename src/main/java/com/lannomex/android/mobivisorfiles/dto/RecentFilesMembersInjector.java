/*
 * Sets a RecentFilesFragment's eventBus and fileStore from the providers passed to the constructor
 * or to create. Every injectMembers call draws one get() from each provider, so whether fragments
 * share instances is up to those providers.
 */
package com.lannomex.android.mobivisorfiles.dto;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecentFilesMembersInjector implements MembersInjector<RecentFilesFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FileJobs> fileStoreProvider;

  public RecentFilesMembersInjector(
      Provider<EventBus> eventBusProvider, Provider<FileJobs> fileStoreProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider surfaces at
    // injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert fileStoreProvider != null;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static MembersInjector<RecentFilesFragment> create(
      Provider<EventBus> eventBusProvider, Provider<FileJobs> fileStoreProvider) {
    return new RecentFilesMembersInjector(eventBusProvider, fileStoreProvider);
}

  @Override
  public void injectMembers(RecentFilesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.fileStore = fileStoreProvider.get();
  }
}
