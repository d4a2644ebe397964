package com.lannomex.android.mobivisorfiles.dto;

/**
 * Assigns the three injected fields of FileBrowserFragment from their providers each time it runs.
 */
public final class FileBrowserFragment_MembersInjector implements a.a_2<FileBrowserFragment> {
  private final javax.a.a_2<org.greenrobot.eventbus.c_2> eventBusProvider;
  private final javax.a.a_2<FileJobs> presenterProvider;
  private final javax.a.a_2<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2> adapterProvider;

  public FileBrowserFragment_MembersInjector(
          javax.a.a_2<org.greenrobot.eventbus.c_2> eventBusProvider,
          javax.a.a_2<FileJobs> presenterProvider,
          javax.a.a_2<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2> adapterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider only fails on
    // first use.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void a(FileBrowserFragment instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.b();
    instance.presenter = presenterProvider.b();
    // licenseChecker is filled from the provider named adapterProvider.
    instance.licenseChecker = adapterProvider.b();
  }

  public static a.a_2<FileBrowserFragment> create(
          javax.a.a_2<org.greenrobot.eventbus.c_2> eventBusProvider,
          javax.a.a_2<FileJobs> presenterProvider,
          javax.a.a_2<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2> adapterProvider) {
    return new FileBrowserFragment_MembersInjector(eventBusProvider, presenterProvider, adapterProvider);
  }
}
