/*
 * Fills the three injected fields of the file browser fragment from providers. create builds the
 * injector, and injectMembers calls get on each provider every time it runs, assigning eventBus,
 * presenter and licenseChecker in that order.
 */
package com.lannomex.android.mobivisorfiles.dto;

public final class FileBrowserFragment_MembersInjector implements dagger.MembersInjector<FileBrowserFragment> {
  private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
  private final javax.inject.Provider<FileJobs> presenterProvider;
  private final javax.inject.Provider<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2> adapterProvider;

  public FileBrowserFragment_MembersInjector(
          javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
          javax.inject.Provider<FileJobs> presenterProvider,
          javax.inject.Provider<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2> adapterProvider) {
    // Java assert statements run only when assertions are enabled, so a null provider may
    // otherwise get through unnoticed until injectMembers calls it.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(FileBrowserFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.presenter = presenterProvider.get();
    // adapterProvider is the source of licenseChecker.
    instance.licenseChecker = adapterProvider.get();
  }

  public static dagger.MembersInjector<FileBrowserFragment> create(
          javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
          javax.inject.Provider<FileJobs> presenterProvider,
          javax.inject.Provider<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2> adapterProvider) {
    return new FileBrowserFragment_MembersInjector(eventBusProvider, presenterProvider, adapterProvider);
  }
}
