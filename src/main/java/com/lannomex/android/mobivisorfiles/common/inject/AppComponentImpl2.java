package com.lannomex.android.mobivisorfiles.common.inject;

import android.content.Context;

import c.x;

import com.birbit.android.jobqueue.i;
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
public final class AppComponentImpl2 implements AppComponent2 {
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

  private a.a_2<com.lannomex.android.mobivisorfiles.jobs2.UploadFileJob>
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

  private a.a_2<FileBrowserFragment>
      statusSink;

  private a.a_2<FileActionDialog>
      profileSink;

  private a.a_2<DownloadDialogFragment>
      sessionSink;

  private a.a_2<UploadDialogFragment>
      tokenSink;

  private a.a_2<OfflineFilesFragment>
      pushSink;

  private a.a_2<RecentFilesFragment>
      syncSink;

  private AppComponentImpl2(AppBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppBuilder builder() {
    return new AppBuilder();
  }

  /**
   * Each provider below copies builder.appModule into a final field once, when initialize runs.
   * Its b() then calls that parent's getter on every request, so whether repeated calls return the
   * same object depends on the parent. Changing the builder after build() does not affect an
   * existing component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppBuilder builder) {
    this.context =
        new a.a.b_2<Context>() {
          private final AppComponent component = builder.appModule;

          @Override
          public Context b() {
            return a.a.d_2.a(
                component.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.jobManager =
        new a.a.b_2<i>() {
          private final AppComponent component = builder.appModule;

          @Override
          public i b() {
            return a.a.d_2.a(
                component.getJobManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.eventBus =
        new a.a.b_2<org.greenrobot.eventbus.c_2>() {
          private final AppComponent component = builder.appModule;

          @Override
          public org.greenrobot.eventbus.c_2 b() {
            return a.a.d_2.a(
                component.getEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Reads getUserRepository, which in CommonComponent returns the httpClient value.
    this.httpClient =
        new a.a.b_2<x>() {
          private final AppComponent component = builder.appModule;

          @Override
          public x b() {
            return a.a.d_2.a(
                component.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gson =
        new a.a.b_2<com.google.gson.f>() {
          private final AppComponent component = builder.appModule;

          @Override
          public com.google.gson.f b() {
            return a.a.d_2.a(
                component.getGson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.converterFactory =
        new a.a.b_2<Converter.Factory>() {
          private final AppComponent component = builder.appModule;

          @Override
          public Converter.Factory b() {
            return a.a.d_2.a(
                component.getConverterFactory(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.apiService =
        new a.a.b_2<ApiService>() {
          private final AppComponent component = builder.appModule;

          @Override
          public ApiService b() {
            return a.a.d_2.a(
                component.getApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // session reads getSettings, repository reads getSession, and listener reads getPreferences.
    // Keep these pairings, since they do not follow the names.
    this.session =
        new a.a.b_2<FileJobs>() {
          private final AppComponent component = builder.appModule;

          @Override
          public FileJobs b() {
            return a.a.d_2.a(
                component.getSettings(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.repository =
        new a.a.b_2<com.lannomex.android.mobivisorfiles.jobs.MdmService>() {
          private final AppComponent component = builder.appModule;

          @Override
          public com.lannomex.android.mobivisorfiles.jobs.MdmService b() {
            return a.a.d_2.a(
                component.getSession(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.listener =
        new a.a.b_2<com.lannomex.android.mobivisorfiles.jobs.JobScheduler2>() {
          private final AppComponent component = builder.appModule;

          @Override
          public com.lannomex.android.mobivisorfiles.jobs.JobScheduler2 b() {
            return a.a.d_2.a(
                component.getPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Injectors come after all providers because they take the provider fields as arguments; one
    // created earlier would get null. The job injectors use the same dependency sets as in
    // CommonComponent, so a change to one list should be mirrored in the other.
    this.listenerRegistry =
        com.lannomex.android.mobivisorfiles.jobs.JobScheduler_MembersInjector.create(jobManager);
    this.repositoryRegistry =
        com.lannomex.android.mobivisorfiles.jobs.MdmService_MembersInjector.create(eventBus);
    this.sessionRegistry =
        com.lannomex.android.mobivisorfiles.dto.FileJobsInjector.create(jobManager);
    this.cardRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.CheckFileJobInjector.create(
            eventBus, apiService, session);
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
    this.accountRegistry =
        com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob_MembersInjector.create(
            eventBus, apiService);
    this.settingsRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.SyncFilesJobInjector.create(
            eventBus, apiService, session);
    this.statsRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.LoginJobInjector.create(
            eventBus, apiService, session);
    this.syncRegistry =
        com.lannomex.android.mobivisorfiles.jobs2.GetUserJobInjector.create(
            eventBus, apiService, session);
    this.orderSink =
        com.lannomex.android.mobivisorfiles.jobs2.ServerHasFileJobInjector.create(
            eventBus, apiService, session);
    // The file browser is the only fragment that also gets listener, the JobScheduler2 provider.
    // The others get only session and eventBus.
    this.statusSink =
        com.lannomex.android.mobivisorfiles.dto.FileBrowserFragmentMembersInjector.create(
            eventBus, session, listener);
    // Argument order differs between these calls: session comes first here and in the next call,
    // eventBus first in the rest. Keep each call's order as it stands.
    this.profileSink =
        com.lannomex.android.mobivisorfiles.dto.FileActionDialogMembersInjector.create(
            session, eventBus);
    this.sessionSink =
        com.lannomex.android.mobivisorfiles.dto.DownloadDialogFragmentMembersInjector.create(
            session, eventBus);
    this.tokenSink =
        com.lannomex.android.mobivisorfiles.dto.UploadDialogInjector.create(eventBus, session);
    this.pushSink =
        com.lannomex.android.mobivisorfiles.dto.OfflineFilesMembersInjector.create(
            eventBus, session);
    this.syncSink =
        com.lannomex.android.mobivisorfiles.dto.RecentFilesMembersInjector.create(
            eventBus, session);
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
  public void injectMembers(com.lannomex.android.mobivisorfiles.jobs2.UploadFileJob fileInjected) {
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

  @Override
  public void injectProfile(FileBrowserFragment browser) {
    statusSink.a(browser);
  }

  @Override
  public void injectMembers(FileActionDialog dialog) {
    profileSink.a(dialog);
  }

  @Override
  public void injectListener(DownloadDialogFragment dialogListener) {
    sessionSink.a(dialogListener);
  }

  @Override
  public void injectMembers(UploadDialogFragment dialogInjected) {
    tokenSink.a(dialogInjected);
  }

  /**
   * LaunchFragment and MarketLinkFragment receive nothing from this component; the call uses none
   * of its fields.
   */
  @Override
  public void injectMembers(LaunchFragment fragmentInjected) {
    a.a.c_2.a().a(fragmentInjected);
  }

  @Override
  public void injectMembers(MarketLinkFragment fragmentInjected) {
    a.a.c_2.a().a(fragmentInjected);
  }

  @Override
  public void injectSettings(OfflineFilesFragment fragment) {
    pushSink.a(fragment);
  }

  @Override
  public void injectMembers(RecentFilesFragment injected) {
    syncSink.a(injected);
  }

  public static final class AppBuilder {
    private AppComponent appModule;

    private AppBuilder() {
    }

    public AppComponent2 build() {
      // Without a parent, none of the providers would have anything to read, so build() throws
      // before constructing.
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl2(this);
    }

    /**
     * Despite the appModule name, this takes an AppComponent, such as one returned by
     * CommonComponent.builder().build().
     */
    public AppBuilder setAppModule(AppComponent appModule) {
      this.appModule = a.a.d_2.a(appModule);
      return this;
    }
  }
}
