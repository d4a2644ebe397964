/*
 * Turns one AppModule into shared, lazily built objects and hands them out through getters and
 * through one injectMembers overload per job type. A caller gets a CommonBuilder from builder(),
 * passes a non-null AppModule to setCommonModule, then calls build(), which runs initialize once
 * through the private constructor. initialize first wraps each module factory in a DoubleCheck
 * provider, then builds every MembersInjector from those provider fields. Each getter and each
 * injectMembers overload only forwards to one of these fields, so injected jobs and getter callers
 * read the same cached providers.
 */
package com.lannomex.android.mobivisorfiles.common.inject;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.birbit.android.jobqueue.JobManager;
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
 * injectors for the jobs. Its build() returns an AppComponent, which FragmentComponentImpl can use as
 * its parent.
 */
public final class CommonComponent implements AppComponent {
  /**
   * Each Provider field is assigned once in initialize and never reassigned; through DoubleCheck,
   * the module factory runs on the first get() and later calls return that same cached object.
   */
  private javax.inject.Provider<Context> context;

  private javax.inject.Provider<JobManager> jobManager;

  private javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBus;

  private javax.inject.Provider<OkHttpClient> httpClient;

  private javax.inject.Provider<com.google.gson.Gson> gson;

  private javax.inject.Provider<Converter.Factory> converterFactory;

  private javax.inject.Provider<ApiService> apiService;

  private javax.inject.Provider<FileJobs> fileJobs;

  private javax.inject.Provider<com.lannomex.android.mobivisorfiles.jobs.MdmService> mdmService;

  private javax.inject.Provider<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2> jobScheduler;

  /**
   * Injector fields, one per injectable type; they are created after the providers and keep
   * references to them, so injection reads the cached objects rather than building new ones.
   */
  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2>
      listenerRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs.MdmService>
      repositoryRegistry;

  private dagger.MembersInjector<FileJobs> sessionRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs2.ListFilesJob>
      cardRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs2.DeleteFileJob>
      itemRegistry;

  private dagger.MembersInjector<RenameFileJob>
      userRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJob>
      noteRegistry;

  private dagger.MembersInjector<UploadFileJob>
      fileRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs2.CreateFolderJob>
      tagRegistry;

  private dagger.MembersInjector<UploadFilesJob>
      folderRegistry;

  private dagger.MembersInjector<UploadAutoJob>
      pageRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob>
      accountRegistry;

  private dagger.MembersInjector<SyncFilesJob>
      settingsRegistry;

  private dagger.MembersInjector<LoginJob>
      statsRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs2.GetUserJob>
      syncRegistry;

  private dagger.MembersInjector<ServerHasFileJob>
      orderSink;

  /**
   * The assert only runs when the JVM has assertions enabled; the real guard is build(), which
   * refuses to call this constructor without a module.
   */
  private CommonComponent(CommonBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts the only way to obtain a component, since the constructor is private; the usual chain
   * is builder().setCommonModule(module).build().
   */
  public static CommonBuilder builder() {
    return new CommonBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CommonBuilder builder) {
    // All ten providers are assigned before any injector because each injector create call below
    // takes provider fields as arguments; moving an injector above its provider would hand it a
    // null field.
    this.context = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.commonModule));
    this.jobManager = dagger.internal.DoubleCheck.provider(JobManagerFactory.create(builder.commonModule));
    this.eventBus = dagger.internal.DoubleCheck.provider(EventBusFactory.create(builder.commonModule));
    this.httpClient = dagger.internal.DoubleCheck.provider(OkHttpClientFactory.create(builder.commonModule));
    this.gson = dagger.internal.DoubleCheck.provider(GsonFactory.create(builder.commonModule));
    this.converterFactory = dagger.internal.DoubleCheck.provider(RetrofitConverterFactory.create(builder.commonModule));
    this.apiService = dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(builder.commonModule));
    // The FileJobs instance comes from FileRepositoryFactory on the same module. ListFilesJob,
    // SyncFilesJob, LoginJob, GetUserJob and ServerHasFileJob receive it through their injectors.
    this.fileJobs = dagger.internal.DoubleCheck.provider(FileRepositoryFactory.create(builder.commonModule));
    // MdmService is produced by SyncManagerFactory and JobScheduler2 by ItemStoreFactory, so these
    // provider names and factory names do not line up one to one.
    this.mdmService = dagger.internal.DoubleCheck.provider(SyncManagerFactory.create(builder.commonModule));
    this.jobScheduler = dagger.internal.DoubleCheck.provider(com.lannomex.android.mobivisorfiles.common.ItemStoreFactory.create(builder.commonModule));
    // Dependencies differ per target. The scheduler and FileJobs get only jobManager, MdmService
    // only eventBus, and the remaining jobs get eventBus and apiService. Some of those also get
    // fileJobs, the FileJobs provider.
    this.listenerRegistry = com.lannomex.android.mobivisorfiles.jobs.JobScheduler_MembersInjector.create(jobManager);
    this.repositoryRegistry = com.lannomex.android.mobivisorfiles.jobs.MdmService_MembersInjector.create(eventBus);
    this.sessionRegistry = com.lannomex.android.mobivisorfiles.dto.FileJobsInjector.create(jobManager);
    // ListFilesJob is the first of the five jobs whose injector also takes fileJobs; the rest
    // below take only eventBus and apiService until SyncFilesJob.
    this.cardRegistry = com.lannomex.android.mobivisorfiles.jobs2.ListFilesJobInjector.create(eventBus, apiService, fileJobs);
    this.itemRegistry = com.lannomex.android.mobivisorfiles.jobs2.DeleteFileJobInjector.create(eventBus, apiService);
    this.userRegistry = com.lannomex.android.mobivisorfiles.jobs2.RenameFileJobInjector.create(eventBus, apiService);
    this.noteRegistry = com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJobInjector.create(eventBus, apiService);
    this.fileRegistry = com.lannomex.android.mobivisorfiles.jobs2.UploadFileJobInjector.create(eventBus, apiService);
    this.tagRegistry = com.lannomex.android.mobivisorfiles.jobs2.CreateFolderJobInjector.create(eventBus, apiService);
    this.folderRegistry = com.lannomex.android.mobivisorfiles.jobs2.UploadFilesJobInjector.create(eventBus, apiService);
    this.pageRegistry = com.lannomex.android.mobivisorfiles.jobs2.UploadAutoJobInjector.create(eventBus, apiService);
    this.accountRegistry = com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob_MembersInjector.create(eventBus, apiService);
    this.settingsRegistry = com.lannomex.android.mobivisorfiles.jobs2.SyncFilesJobInjector.create(eventBus, apiService, fileJobs);
    this.statsRegistry = com.lannomex.android.mobivisorfiles.jobs2.LoginJobInjector.create(eventBus, apiService, fileJobs);
    this.syncRegistry = com.lannomex.android.mobivisorfiles.jobs2.GetUserJobInjector.create(eventBus, apiService, fileJobs);
    this.orderSink = com.lannomex.android.mobivisorfiles.jobs2.ServerHasFileJobInjector.create(eventBus, apiService, fileJobs);
  }

  /**
   * Every getter delegates to get() on its provider, so the first call, from here or from an
   * injector, is the one that invokes the module factory.
   */
  @Override
  public Context getContext() {
    return context.get();
  }

  @Override
  public JobManager getJobManager() {
    return jobManager.get();
  }

  @Override
  public org.greenrobot.eventbus.EventBus getEventBus() {
    return eventBus.get();
  }

  /**
   * Returns the value from httpClient, which is built by OkHttpClientFactory.
   */
  @Override
  public OkHttpClient getOkHttpClient() {
    return httpClient.get();
  }

  @Override
  public com.google.gson.Gson getGson() {
    return gson.get();
  }

  @Override
  public Converter.Factory getConverterFactory() {
    return converterFactory.get();
  }

  @Override
  public ApiService getApiService() {
    return apiService.get();
  }

  @Override
  public FileJobs getFileJobs() {
    return fileJobs.get();
  }

  @Override
  public com.lannomex.android.mobivisorfiles.jobs.MdmService getMdmService() {
    return mdmService.get();
  }

  @Override
  public com.lannomex.android.mobivisorfiles.jobs.JobScheduler2 getJobScheduler() {
    return jobScheduler.get();
  }

  /**
   * The overload is picked at compile time from the argument's declared type, so a job typed only
   * as a supertype would not reach the matching injector here.
   */
  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs.JobScheduler2 fileManagerSettings) {
    listenerRegistry.injectMembers(fileManagerSettings);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs.MdmService mdmService) {
    repositoryRegistry.injectMembers(mdmService);
  }

  /**
   * FileJobs is both handed out by getFileJobs and injectable here; its injector supplies
   * jobManager only.
   */
  @Override
  public void injectMembers(FileJobs registration) {
    sessionRegistry.injectMembers(registration);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.ListFilesJob cardInjected) {
    cardRegistry.injectMembers(cardInjected);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.DeleteFileJob itemInjected) {
    itemRegistry.injectMembers(itemInjected);
  }

  @Override
  public void injectMembers(RenameFileJob userInjected) {
    userRegistry.injectMembers(userInjected);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJob noteInjected) {
    noteRegistry.injectMembers(noteInjected);
  }

  @Override
  public void injectMembers(UploadFileJob fileInjected) {
    fileRegistry.injectMembers(fileInjected);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.CreateFolderJob tagInjected) {
    tagRegistry.injectMembers(tagInjected);
  }

  @Override
  public void injectMembers(UploadFilesJob folderInjected) {
    folderRegistry.injectMembers(folderInjected);
  }

  @Override
  public void injectMembers(UploadAutoJob pageInjected) {
    pageRegistry.injectMembers(pageInjected);
  }

  /**
   * AddPlatformJob sits in the jobs package, not jobs2, yet it is wired with the same eventBus and
   * apiService pair as the jobs2 jobs without fileJobs.
   */
  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob accountInjected) {
    accountRegistry.injectMembers(accountInjected);
  }

  @Override
  public void injectMembers(SyncFilesJob settingsInjected) {
    settingsRegistry.injectMembers(settingsInjected);
  }

  @Override
  public void injectMembers(LoginJob statsInjected) {
    statsRegistry.injectMembers(statsInjected);
  }

  @Override
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.GetUserJob syncInjected) {
    syncRegistry.injectMembers(syncInjected);
  }

  /**
   * The last overload forwards ServerHasFileJob to orderSink, which was created with eventBus,
   * apiService and fileJobs.
   */
  @Override
  public void injectMembers(ServerHasFileJob orderInjected) {
    orderSink.injectMembers(orderInjected);
  }

  /**
   * Holds the single AppModule until build(); all providers in the component are created from this
   * one module instance.
   */
  public static final class CommonBuilder {
    private AppModule commonModule;

    private CommonBuilder() {
    }

    /**
     * Returns the component typed as the AppComponent interface, which is what
     * FragmentComponentImpl takes as its parent.
     */
    public AppComponent build() {
      // Covers the case where setCommonModule was never called; a null passed to setCommonModule
      // has already failed there, so reaching this line means the setter was skipped.
      if (commonModule == null) {
        throw new IllegalStateException(com.lannomex.android.mobivisorfiles.common.AppModule.class.getCanonicalName() + " must be set");
      }
      // Each build() call creates a new component with its own DoubleCheck caches, so two
      // components built from one builder do not share instances.
      return new CommonComponent(this);
    }

    public CommonBuilder setCommonModule(AppModule commonModule) {
      // Preconditions.checkNotNull throws a NullPointerException at once on null, so a bad module
      // fails at the call that supplied it rather than later in build().
      this.commonModule = dagger.internal.Preconditions.checkNotNull(commonModule);
      // Returns the same builder so the setter and build() can be chained in one expression.
      return this;
    }
  }
}
