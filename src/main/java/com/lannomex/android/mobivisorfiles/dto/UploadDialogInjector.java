/*
 * Fills the eventBus and fileJobs fields of an UploadDialogFragment from two providers, calling
 * each provider at injection time rather than caching a value when the injector is built.
 */
package com.lannomex.android.mobivisorfiles.dto;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UploadDialogInjector
    implements MembersInjector<UploadDialogFragment> {

  private final Provider<EventBus> eventBus;
  private final Provider<FileJobs> fileJobs;

  public UploadDialogInjector(
        Provider<EventBus> eventBusProvider,
        Provider<FileJobs> fileJobsProvider) {
    assert eventBusProvider != null;
    this.eventBus = eventBusProvider;
    assert fileJobsProvider != null;
    this.fileJobs = fileJobsProvider;
  }

  public static MembersInjector<UploadDialogFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<FileJobs> fileJobsProvider) {
    return new UploadDialogInjector(eventBusProvider, fileJobsProvider);
  }

  @Override
  public void injectMembers(UploadDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are package-private in the fragment, which is what lets this class assign them
    // directly.
    instance.eventBus = eventBus.get();
    instance.fileJobs = fileJobs.get();
  }

}
