/*
 * Serves each dependency request and each member-injection call from objects it builds on top of a
 * parent AppComponent supplied through AppBuilder. The parent must be set with setAppModule before
 * build(), which runs the constructor and so initialize, once per component. Initialize first
 * wraps each parent getter in a provider, then creates one MembersInjector per injectable type
 * from those providers. The getters return provider results, so every call reaches the parent. The
 * injectMembers overloads hand their target to the matching injector; the LaunchFragment and
 * MarketLinkFragment overloads use a no-op injector instead. Only initialize writes the provider
 * and injector fields.
 */
package com.lannomex.android.mobivisorfiles.common.inject;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.birbit.android.jobqueue.JobManager;
import com.lannomex.android.mobivisorfiles.LaunchFragment;
import com.lannomex.android.mobivisorfiles.MarketLinkFragment;
import com.lannomex.android.mobivisorfiles.jobs2.LoginJob;
import com.lannomex.android.mobivisorfiles.jobs2.RenameFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.ServerHasFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.SyncFilesJob;
import com.lannomex.android.mobivisorfiles.jobs2.UploadAutoJob;
import com.lannomex.android.mobivisorfiles.jobs2.UploadFilesJob;
import com.lannomex.android.mobivisorfiles.dto.DownloadDialogFragment;
import com.lannomex.android.mobivisorfiles.dto.FileActionDialog;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.dto.FileBrowserFragment;
import com.lannomex.android.mobivisorfiles.dto.OfflineFilesFragment;
import com.lannomex.android.mobivisorfiles.dto.RecentFilesFragment;
import com.lannomex.android.mobivisorfiles.dto.UploadDialogFragment;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;

import retrofit2.Converter;

/**
 * Child component that builds no dependency itself. Every shared value comes from a parent
 * AppComponent. On top of the job injectors repeated from CommonComponent, it adds injectors for
 * fragments and dialogs.
 */
public final class FragmentComponentImpl implements FragmentComponent {
  /**
   * The ten provider fields each wrap one parent getter; initialize is the only place they are
   * assigned, and it assigns all ten before any injector is created.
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

  /**
   * Typed JobScheduler2; among the injectors only statusSink takes this provider, and it also
   * backs getJobScheduler.
   */
  private javax.inject.Provider<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2> jobScheduler;

  /**
   * The injector field names do not follow the classes they serve; the type parameter on each
   * field shows which class it injects and which injectMembers overload uses it.
   */
  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2>
      listenerRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs.MdmService>
      repositoryRegistry;

  /**
   * FileJobs is injected with jobManager alone, while several job, fragment and dialog injectors
   * receive FileJobs itself through the fileJobs provider.
   */
  private dagger.MembersInjector<FileJobs> sessionRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs2.ListFilesJob>
      cardRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs2.DeleteFileJob>
      itemRegistry;

  private dagger.MembersInjector<RenameFileJob>
      userRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJob>
      noteRegistry;

  private dagger.MembersInjector<com.lannomex.android.mobivisorfiles.jobs2.UploadFileJob>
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

  /**
   * The last job injector; the fields from here on serve the fragments and dialogs this component
   * adds.
   */
  private dagger.MembersInjector<ServerHasFileJob>
      orderSink;

  /**
   * Six fragment and dialog injectors follow, one per non-empty fragment overload; LaunchFragment
   * and MarketLinkFragment have no field because they use the no-op injector.
   */
  private dagger.MembersInjector<FileBrowserFragment>
      statusSink;

  private dagger.MembersInjector<FileActionDialog>
      profileSink;

  private dagger.MembersInjector<DownloadDialogFragment>
      sessionSink;

  private dagger.MembersInjector<UploadDialogFragment>
      tokenSink;

  private dagger.MembersInjector<OfflineFilesFragment>
      pushSink;

  private dagger.MembersInjector<RecentFilesFragment>
      syncSink;

  /**
   * Private, so components are made only through AppBuilder.build(), which has already checked
   * that a parent is set.
   */
  private FragmentComponentImpl(AppBuilder builder) {
    // The assert runs only when Java assertions are enabled; otherwise a null builder would fail
    // inside initialize on the first builder.appModule read.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new builder with no parent set; builders share no state.
   */
  public static AppBuilder builder() {
    return new AppBuilder();
  }

  /**
   * Each provider below copies builder.appModule into a final field once, when initialize runs.
   * Its get() then calls that parent's getter on every request, so whether repeated calls return the
   * same object depends on the parent. Changing the builder after build() does not affect an
   * existing component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppBuilder builder) {
    // Context reaches no injector in this class; it exists only to back getContext.
    this.context =
        new dagger.internal.Factory<Context>() {
          private final AppComponent component = builder.appModule;

          @Override
          public Context get() {
            // A null from the parent fails here as a NullPointerException with this message, when
            // get() is called, not at build() time.
            return dagger.internal.Preconditions.checkNotNull(
                component.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // jobManager feeds two injectors: listenerRegistry for JobScheduler2 and sessionRegistry for
    // FileJobs.
    this.jobManager =
        new dagger.internal.Factory<JobManager>() {
          private final AppComponent component = builder.appModule;

          @Override
          public JobManager get() {
            return dagger.internal.Preconditions.checkNotNull(
                component.getJobManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // eventBus is the most widely used provider: it feeds repositoryRegistry, every jobs2 and
    // AddPlatformJob injector, and all six fragment and dialog injectors.
    this.eventBus =
        new dagger.internal.Factory<org.greenrobot.eventbus.EventBus>() {
          private final AppComponent component = builder.appModule;

          @Override
          public org.greenrobot.eventbus.EventBus get() {
            return dagger.internal.Preconditions.checkNotNull(
                component.getEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Reads getOkHttpClient, which in CommonComponent returns the httpClient value.
    this.httpClient =
        new dagger.internal.Factory<OkHttpClient>() {
          private final AppComponent component = builder.appModule;

          @Override
          public OkHttpClient get() {
            return dagger.internal.Preconditions.checkNotNull(
                component.getOkHttpClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Like context and httpClient, gson and converterFactory feed no injector here and back only
    // their getters.
    this.gson =
        new dagger.internal.Factory<com.google.gson.Gson>() {
          private final AppComponent component = builder.appModule;

          @Override
          public com.google.gson.Gson get() {
            return dagger.internal.Preconditions.checkNotNull(
                component.getGson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.converterFactory =
        new dagger.internal.Factory<Converter.Factory>() {
          private final AppComponent component = builder.appModule;

          @Override
          public Converter.Factory get() {
            return dagger.internal.Preconditions.checkNotNull(
                component.getConverterFactory(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // apiService goes to every job injector except those for JobScheduler2, MdmService and
    // FileJobs, and to none of the fragment or dialog injectors.
    this.apiService =
        new dagger.internal.Factory<ApiService>() {
          private final AppComponent component = builder.appModule;

          @Override
          public ApiService get() {
            return dagger.internal.Preconditions.checkNotNull(
                component.getApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // fileJobs goes to five job injectors (ListFiles, SyncFiles, Login, GetUser, ServerHasFile)
    // and to all six fragment and dialog injectors.
    this.fileJobs =
        new dagger.internal.Factory<FileJobs>() {
          private final AppComponent component = builder.appModule;

          @Override
          public FileJobs get() {
            return dagger.internal.Preconditions.checkNotNull(
                component.getFileJobs(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // mdmService feeds no injector here; repositoryRegistry injects MdmService instances rather
    // than supplying one.
    this.mdmService =
        new dagger.internal.Factory<com.lannomex.android.mobivisorfiles.jobs.MdmService>() {
          private final AppComponent component = builder.appModule;

          @Override
          public com.lannomex.android.mobivisorfiles.jobs.MdmService get() {
            return dagger.internal.Preconditions.checkNotNull(
                component.getMdmService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.jobScheduler =
        new dagger.internal.Factory<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2>() {
          private final AppComponent component = builder.appModule;

          @Override
          public com.lannomex.android.mobivisorfiles.jobs.JobScheduler2 get() {
            return dagger.internal.Preconditions.checkNotNull(
                component.getJobScheduler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Injectors come after all providers because they take the provider fields as arguments; one
    // created earlier would get null. The job injectors use the same dependency sets as in
    // CommonComponent, so a change to one list should be mirrored in the other.
    this.listenerRegistry =
        com.lannomex.android.mobivisorfiles.jobs.JobScheduler_MembersInjector.create(jobManager);
    // MdmService instances receive only eventBus.
    this.repositoryRegistry =
        com.lannomex.android.mobivisorfiles.jobs.MdmService_MembersInjector.create(eventBus);
    this.sessionRegistry =
        com.lannomex.android.mobivisorfiles.dto.FileJobsInjector.create(jobManager);
    // Job injectors take either eventBus and apiService, or these two plus fileJobs; the
    // three-argument form is used for ListFiles, SyncFiles, Login, GetUser and ServerHasFile.
    this.cardRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.ListFilesJobInjector.create(
            eventBus, apiService, fileJobs);
    this.itemRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.DeleteFileJobInjector.create(
            eventBus, apiService);
    this.userRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.RenameFileJobInjector.create(
            eventBus, apiService);
    this.noteRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJobInjector.create(
            eventBus, apiService);
    this.fileRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.UploadFileJobInjector.create(
            eventBus, apiService);
    this.tagRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.CreateFolderJobInjector.create(
            eventBus, apiService);
    this.folderRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.UploadFilesJobInjector.create(
            eventBus, apiService);
    this.pageRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.UploadAutoJobInjector.create(
            eventBus, apiService);
    // AddPlatformJob comes from the jobs package but takes the same eventBus and apiService pair
    // as the two-argument jobs2 injectors.
    this.accountRegistry =
        com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob_MembersInjector.create(
            eventBus, apiService);
    this.settingsRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.SyncFilesJobInjector.create(
            eventBus, apiService, fileJobs);
    this.statsRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.LoginJobInjector.create(
            eventBus, apiService, fileJobs);
    this.syncRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.GetUserJobInjector.create(
            eventBus, apiService, fileJobs);
    this.orderSink =
        com.lannomex.android.mobivisorfiles.jobs2.ServerHasFileJobInjector.create(
            eventBus, apiService, fileJobs);
    // The file browser is the only fragment that also gets jobScheduler, the JobScheduler2 provider.
    // The others get only fileJobs and eventBus.
    this.statusSink =
        com.lannomex.android.mobivisorfiles.dto.FileBrowserFragment_MembersInjector.create(
            eventBus, fileJobs, jobScheduler);
    // Argument order differs between these calls: fileJobs comes first here and in the next call,
    // eventBus first in the rest. Keep each call's order as it stands.
    this.profileSink =
        com.lannomex.android.mobivisorfiles.dto.FileActionDialogMembersInjector.create(
            fileJobs, eventBus);
    this.sessionSink =
        com.lannomex.android.mobivisorfiles.dto.DownloadDialogFragmentMembersInjector.create(
            fileJobs, eventBus);
    // The upload dialog takes eventBus first, unlike the action and download dialogs above it.
    this.tokenSink =
        com.lannomex.android.mobivisorfiles.dto.UploadDialogInjector.create(eventBus, fileJobs);
    this.pushSink =
        com.lannomex.android.mobivisorfiles.dto.OfflineFilesMembersInjector.create(
            eventBus, fileJobs);
    this.syncSink =
        com.lannomex.android.mobivisorfiles.dto.RecentFilesMembersInjector.create(
            eventBus, fileJobs);
  }

  /**
   * No getter caches a value: each goes through its provider, so each call asks the parent again
   * and applies the null check again.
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
   * Overloads are picked by the argument's static type at compile time, so a target declared as a
   * supertype will not reach the injector for its runtime subclass.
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
   * Injecting a FileJobs here sets its jobManager dependency from the parent's JobManager.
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
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.UploadFileJob fileInjected) {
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

  @Override
  public void injectMembers(ServerHasFileJob orderInjected) {
    orderSink.injectMembers(orderInjected);
  }

  /**
   * The fragment and dialog overloads begin here; these are the injectors added on top of the job
   * injectors.
   */
  @Override
  public void injectMembers(FileBrowserFragment browser) {
    statusSink.injectMembers(browser);
  }

  @Override
  public void injectMembers(FileActionDialog dialog) {
    profileSink.injectMembers(dialog);
  }

  @Override
  public void injectMembers(DownloadDialogFragment dialogListener) {
    sessionSink.injectMembers(dialogListener);
  }

  @Override
  public void injectMembers(UploadDialogFragment dialogInjected) {
    tokenSink.injectMembers(dialogInjected);
  }

  /**
   * LaunchFragment and MarketLinkFragment receive nothing from this component; the call uses none
   * of its fields.
   */
  @Override
  public void injectMembers(LaunchFragment fragmentInjected) {
    dagger.internal.MembersInjectors.noOp().injectMembers(fragmentInjected);
  }

  @Override
  public void injectMembers(MarketLinkFragment fragmentInjected) {
    dagger.internal.MembersInjectors.noOp().injectMembers(fragmentInjected);
  }

  @Override
  public void injectMembers(OfflineFilesFragment fragment) {
    pushSink.injectMembers(fragment);
  }

  @Override
  public void injectMembers(RecentFilesFragment injected) {
    syncSink.injectMembers(injected);
  }

  /**
   * AppBuilder holds one parent and is not reset by build(), so repeated build() calls give
   * independent components that share the same parent.
   */
  public static final class AppBuilder {
    /**
     * Stays null until setAppModule is called, and build() checks for that null.
     */
    private AppComponent appModule;

    private AppBuilder() {
    }

    public FragmentComponent build() {
      // Without a parent, none of the providers would have anything to read, so build() throws
      // before constructing.
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each call builds a new component with its own providers and injectors.
      return new FragmentComponentImpl(this);
    }

    /**
     * Despite the appModule name, this takes an AppComponent, such as one returned by
     * CommonComponent.builder().build().
     */
    public AppBuilder setAppModule(AppComponent appModule) {
      // A null argument throws a NullPointerException here at once, so a null parent is caught
      // before build(); a later call replaces the earlier parent.
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
