package com.lannomex.android.mobivisorfiles.common.inject;

import android.content.Context;

import c.x;

import com.birbit.android.jobqueue.i;
import com.lannomex.android.mobivisorfiles.jobs2.LoginJob;
import com.lannomex.android.mobivisorfiles.jobs2.RenameFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.ServerHasFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.SyncFilesJob;
import com.lannomex.android.mobivisorfiles.jobs2.UploadAutoJob;
import com.lannomex.android.mobivisorfiles.jobs2.UploadFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.UploadFilesJob;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.ApiServiceFactory;
import com.lannomex.android.mobivisorfiles.common.AppModule;
import com.lannomex.android.mobivisorfiles.common.ContextFactory;
import com.lannomex.android.mobivisorfiles.common.EventBusFactory;
import com.lannomex.android.mobivisorfiles.common.FileRepositoryFactory;
import com.lannomex.android.mobivisorfiles.common.GsonFactory;
import com.lannomex.android.mobivisorfiles.common.JobManagerFactory;
import com.lannomex.android.mobivisorfiles.common.OkHttpClientFactory;
import com.lannomex.android.mobivisorfiles.common.RetrofitConverterFactory;
import com.lannomex.android.mobivisorfiles.common.SyncManagerFactory;

import retrofit2.Converter;

/**
 * Root component. It builds every shared dependency from one AppModule and hands out member
 * injectors for the jobs. Its build() returns an AppComponent, which AppComponentImpl2 can use as
 * its parent.
 */
public final class CommonComponent implements AppComponent {
  private javax.a.a_2<Context> context;

  private javax.a.a_2<i> jobManager;

  private javax.a.a_2<org.greenrobot.eventbus.c_2> eventBus;

  private javax.a.a_2<x> httpClient;

  private javax.a.a_2<com.google.gson.f> gson;

  private javax.a.a_2<Converter.Factory> converterFactory;

  private javax.a.a_2<ApiService> apiService;

  private javax.a.a_2<FileJobs> session;

  private javax.a.a_2<com.lannomex.android.mobivisorfiles.jobs.MdmService> repository;

  private javax.a.a_2<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2> listener;

  private a.a_2<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2>
      listenerRegistry;

  private a.a_2<com.lannomex.android.mobivisorfiles.jobs.MdmService>
      repositoryRegistry;

  private a.a_2<FileJobs> sessionRegistry;

  private a.a_2<com.lannomex.android.mobivisorfiles.jobs2.ListFilesJob>
      cardRegistry;

  private a.a_2<com.lannomex.android.mobivisorfiles.jobs2.DeleteFileJob>
      itemRegistry;

  private a.a_2<RenameFileJob>
      userRegistry;

  private a.a_2<com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJob>
      noteRegistry;

  private a.a_2<UploadFileJob>
      fileRegistry;

  private a.a_2<com.lannomex.android.mobivisorfiles.jobs2.CreateFolderJob>
      tagRegistry;

  private a.a_2<UploadFilesJob>
      folderRegistry;

  private a.a_2<UploadAutoJob>
      pageRegistry;

  private a.a_2<com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob>
      accountRegistry;

  private a.a_2<SyncFilesJob>
      settingsRegistry;

  private a.a_2<LoginJob>
      statsRegistry;

  private a.a_2<com.lannomex.android.mobivisorfiles.jobs2.GetUserJob>
      syncRegistry;

  private a.a_2<ServerHasFileJob>
      orderSink;

  private CommonComponent(CommonBuilder builder) {
    // The assert only runs when assertions are enabled. The real null guard is build(), the only
    // caller, and it always passes itself.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Instances come only through this builder, since the constructor is private.
   */
  public static CommonBuilder builder() {
    return new CommonBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CommonBuilder builder) {
    // All ten providers are built from the same builder.commonModule.
    this.context = a.a.a_2.a(ContextFactory.create(builder.commonModule));
    this.jobManager = a.a.a_2.a(JobManagerFactory.create(builder.commonModule));
    this.eventBus = a.a.a_2.a(EventBusFactory.create(builder.commonModule));
    this.httpClient = a.a.a_2.a(OkHttpClientFactory.create(builder.commonModule));
    this.gson = a.a.a_2.a(GsonFactory.create(builder.commonModule));
    this.converterFactory = a.a.a_2.a(RetrofitConverterFactory.create(builder.commonModule));
    this.apiService = a.a.a_2.a(ApiServiceFactory.create(builder.commonModule));
    this.session = a.a.a_2.a(FileRepositoryFactory.create(builder.commonModule));
    this.repository = a.a.a_2.a(SyncManagerFactory.create(builder.commonModule));
    this.listener = a.a.a_2.a(com.lannomex.android.mobivisorfiles.common.ItemStoreFactory.create(builder.commonModule));
    // Dependencies differ per target. The scheduler and FileJobs get only jobManager, MdmService
    // only eventBus, and the remaining jobs get eventBus and apiService. Some of those also get
    // session, the FileJobs provider.
    this.listenerRegistry = com.lannomex.android.mobivisorfiles.jobs.JobScheduler_MembersInjector.create(jobManager);
    this.repositoryRegistry = com.lannomex.android.mobivisorfiles.jobs.MdmService_MembersInjector.create(eventBus);
    this.sessionRegistry = com.lannomex.android.mobivisorfiles.dto.FileJobsInjector.create(jobManager);
    // This field is typed for ListFilesJob but built by CheckFileJobInjector, and
    // injectMembers(ListFilesJob) goes through it.
    this.cardRegistry = com.lannomex.android.mobivisorfiles.jobs2.CheckFileJobInjector.create(eventBus, apiService, session);
    this.itemRegistry = com.lannomex.android.mobivisorfiles.jobs2.DeleteFileJobInjector.create(eventBus, apiService);
    this.userRegistry = com.lannomex.android.mobivisorfiles.jobs2.RenameFileJobInjector.create(eventBus, apiService);
    this.noteRegistry = com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJobInjector.create(eventBus, apiService);
    this.fileRegistry = com.lannomex.android.mobivisorfiles.jobs2.UploadFileJobInjector.create(eventBus, apiService);
    this.tagRegistry = com.lannomex.android.mobivisorfiles.jobs2.CreateFolderJobInjector.create(eventBus, apiService);
    this.folderRegistry = com.lannomex.android.mobivisorfiles.jobs2.UploadFilesJobInjector.create(eventBus, apiService);
    this.pageRegistry = com.lannomex.android.mobivisorfiles.jobs2.UploadAutoJobInjector.create(eventBus, apiService);
    this.accountRegistry = com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob_MembersInjector.create(eventBus, apiService);
    this.settingsRegistry = com.lannomex.android.mobivisorfiles.jobs2.SyncFilesJobInjector.create(eventBus, apiService, session);
    this.statsRegistry = com.lannomex.android.mobivisorfiles.jobs2.LoginJobInjector.create(eventBus, apiService, session);
    this.syncRegistry = com.lannomex.android.mobivisorfiles.jobs2.GetUserJobInjector.create(eventBus, apiService, session);
    this.orderSink = com.lannomex.android.mobivisorfiles.jobs2.ServerHasFileJobInjector.create(eventBus, apiService, session);
  }

  @Override
  public Context getContext() {
    return context.b();
  }

  @Override
  public i getJobManager() {
    return jobManager.b();
  }

  @Override
  public org.greenrobot.eventbus.c_2 getEventBus() {
    return eventBus.b();
  }

  /**
   * Despite its name, this getter returns the value from httpClient, which is built by
   * OkHttpClientFactory.
   */
  @Override
  public x getUserRepository() {
    return httpClient.b();
  }

  @Override
  public com.google.gson.f getGson() {
    return gson.b();
  }

  @Override
  public Converter.Factory getConverterFactory() {
    return converterFactory.b();
  }

  @Override
  public ApiService getApiService() {
    return apiService.b();
  }

  /**
   * Returns session, the FileRepositoryFactory provider. Likewise getSession returns repository
   * and getPreferences returns listener, so getter names do not match field names.
   */
  @Override
  public FileJobs getSettings() {
    return session.b();
  }

  @Override
  public com.lannomex.android.mobivisorfiles.jobs.MdmService getSession() {
    return repository.b();
  }

  @Override
  public com.lannomex.android.mobivisorfiles.jobs.JobScheduler2 getPreferences() {
    return listener.b();
  }

  /**
   * Each injectMembers overload forwards to the injector built for its parameter type in
   * initialize.
   */
  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs.JobScheduler2 fileManagerSettings) {
    listenerRegistry.a(fileManagerSettings);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs.MdmService session) {
    repositoryRegistry.a(session);
  }

  @Override
  public void injectMembers(FileJobs registration) {
    sessionRegistry.a(registration);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.ListFilesJob cardInjected) {
    cardRegistry.a(cardInjected);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.DeleteFileJob itemInjected) {
    itemRegistry.a(itemInjected);
  }

  @Override
  public void injectMembers(RenameFileJob userInjected) {
    userRegistry.a(userInjected);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJob noteInjected) {
    noteRegistry.a(noteInjected);
  }

  @Override
  public void injectMembers(UploadFileJob fileInjected) {
    fileRegistry.a(fileInjected);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.CreateFolderJob tagInjected) {
    tagRegistry.a(tagInjected);
  }

  @Override
  public void injectMembers(UploadFilesJob folderInjected) {
    folderRegistry.a(folderInjected);
  }

  @Override
  public void injectMembers(UploadAutoJob pageInjected) {
    pageRegistry.a(pageInjected);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob accountInjected) {
    accountRegistry.a(accountInjected);
  }

  @Override
  public void injectMembers(SyncFilesJob settingsInjected) {
    settingsRegistry.a(settingsInjected);
  }

  @Override
  public void injectMembers(LoginJob statsInjected) {
    statsRegistry.a(statsInjected);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.GetUserJob syncInjected) {
    syncRegistry.a(syncInjected);
  }

  @Override
  public void injectMembers(ServerHasFileJob orderInjected) {
    orderSink.a(orderInjected);
  }

  public static final class CommonBuilder {
    private AppModule commonModule;

    private CommonBuilder() {
    }

    public AppComponent build() {
      // build() refuses to run without a module, so initialize never sees an unset commonModule.
      if (commonModule == null) {
        throw new IllegalStateException(com.lannomex.android.mobivisorfiles.common.AppModule.class.getCanonicalName() + " must be set");
      }
      return new CommonComponent(this);
    }

    /**
     * Returns the builder so calls can be chained. Setting it again only affects later build()
     * calls.
     */
    public CommonBuilder setCommonModule(AppModule commonModule) {
      this.commonModule = a.a.d_2.a(commonModule);
      return this;
    }
  }
}
