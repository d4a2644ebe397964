package com.lannomex.android.mobivisorfiles.common.inject;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.birbit.android.jobqueue.JobManager;
import com.lannomex.android.mobivisorfiles.LoginActivity;
import com.lannomex.android.mobivisorfiles.LoginActivityMembersInjector;
import com.lannomex.android.mobivisorfiles.MainActivity;
import com.lannomex.android.mobivisorfiles.MainActivityMembersInjector;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.dto.FileJobsInjector;
import com.lannomex.android.mobivisorfiles.jobs2.CheckFileJobInjector;
import com.lannomex.android.mobivisorfiles.jobs2.CreateFolderJob;
import com.lannomex.android.mobivisorfiles.jobs2.CreateFolderJobInjector;
import com.lannomex.android.mobivisorfiles.jobs2.DeleteFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.DeleteFileJobInjector;
import com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJobInjector;
import com.lannomex.android.mobivisorfiles.jobs2.GetUserJob;
import com.lannomex.android.mobivisorfiles.jobs2.GetUserJobInjector;
import com.lannomex.android.mobivisorfiles.jobs2.ListFilesJob;
import com.lannomex.android.mobivisorfiles.jobs2.LoginJob;
import com.lannomex.android.mobivisorfiles.jobs2.LoginJobInjector;
import com.lannomex.android.mobivisorfiles.jobs2.RenameFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.RenameFileJobInjector;
import com.lannomex.android.mobivisorfiles.jobs2.ServerHasFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.ServerHasFileJobInjector;
import com.lannomex.android.mobivisorfiles.jobs2.SyncFilesJob;
import com.lannomex.android.mobivisorfiles.jobs2.SyncFilesJobInjector;
import com.lannomex.android.mobivisorfiles.jobs2.UploadAutoJob;
import com.lannomex.android.mobivisorfiles.jobs2.UploadAutoJobInjector;
import com.lannomex.android.mobivisorfiles.jobs2.UploadFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.UploadFileJobInjector;
import com.lannomex.android.mobivisorfiles.jobs2.UploadFilesJob;
import com.lannomex.android.mobivisorfiles.jobs2.UploadFilesJobInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob;
import com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob_MembersInjector;
import com.lannomex.android.mobivisorfiles.jobs.JobScheduler2;
import com.lannomex.android.mobivisorfiles.jobs.JobScheduler_MembersInjector;
import com.lannomex.android.mobivisorfiles.jobs.MdmService;
import com.lannomex.android.mobivisorfiles.jobs.MdmService_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;

/**
 * This component creates no objects. Every binding is fetched from the parent AppComponent given
 * to the Builder, on every request. Any caching or single-instance behaviour therefore belongs to
 * the parent.
 */
public final class AppComponentImpl implements ActivityComponent {
  private Provider<Context> contextProvider;
  private Provider<JobManager> jobManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Converter.Factory> converterFactoryProvider;
  private Provider<ApiService> apiServiceProvider;
  private Provider<FileJobs> settingsProvider;
  private Provider<MdmService> sessionProvider;
  private Provider<JobScheduler2> preferencesProvider;
  private MembersInjector<JobScheduler2> preferencesInjector;
  private MembersInjector<MdmService> sessionInjector;
  private MembersInjector<FileJobs> settingsInjector;
  private MembersInjector<ListFilesJob> itemInjector;
  private MembersInjector<DeleteFileJob> itemDetailInjector;
  private MembersInjector<RenameFileJob> listInjector;
  private MembersInjector<DownloadFileJob> uploadInjector;
  private MembersInjector<UploadFileJob> renameInjector;
  private MembersInjector<CreateFolderJob> deleteInjector;
  private MembersInjector<UploadFilesJob> downloadInjector;
  private MembersInjector<UploadAutoJob> folderInjector;
  private MembersInjector<AddPlatformJob> loginInjector;
  private MembersInjector<SyncFilesJob> syncInjector;
  private MembersInjector<LoginJob> jobInjector;
  private MembersInjector<GetUserJob> qrInjector;
  private MembersInjector<ServerHasFileJob> fileDatesInjector;
  private MembersInjector<MainActivity> mainActivityInjector;
  private MembersInjector<LoginActivity> loginActivityInjector;

  private AppComponentImpl(Builder builder) {
    // This only runs with assertions enabled. build() already rejects a missing parent component.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory copies builder.appComponent into its own field once, so changing the builder
   * after build() does not affect this component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // If the parent returns null, this throws NullPointerException with the message below
            // instead of handing null to callers.
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.jobManagerProvider =
        new Factory<JobManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public JobManager get() {
            return Preconditions.checkNotNull(
                appComponent.getJobManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.eventBusProvider =
        new Factory<EventBus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EventBus get() {
            return Preconditions.checkNotNull(
                appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.okHttpClientProvider =
        new Factory<OkHttpClient>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OkHttpClient get() {
            return Preconditions.checkNotNull(
                appComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.gsonProvider =
        new Factory<Gson>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.converterFactoryProvider =
        new Factory<Converter.Factory>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Converter.Factory get() {
            return Preconditions.checkNotNull(
                appComponent.getConverterFactory(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.apiServiceProvider =
        new Factory<ApiService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.settingsProvider =
        new Factory<FileJobs>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FileJobs get() {
            return Preconditions.checkNotNull(
                appComponent.getSettings(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.sessionProvider =
        new Factory<MdmService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MdmService get() {
            return Preconditions.checkNotNull(
                appComponent.getSession(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.preferencesProvider =
        new Factory<JobScheduler2>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public JobScheduler2 get() {
            return Preconditions.checkNotNull(
                appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Injectors are created after all providers because create() receives the provider fields
    // themselves. Moving these lines above the provider assignments would pass null providers. The
    // field names do not follow the job each injector serves (renameInjector injects
    // UploadFileJob, loginInjector injects AddPlatformJob), so go by the type parameter.
    this.preferencesInjector = JobScheduler_MembersInjector.create(jobManagerProvider);
    this.sessionInjector = MdmService_MembersInjector.create(eventBusProvider);
    this.settingsInjector = FileJobsInjector.create(jobManagerProvider);
    // ListFilesJob is filled by CheckFileJobInjector. Unlike the jobs built with two providers
    // below, it also receives the FileJobs provider.
    this.itemInjector =
        CheckFileJobInjector.create(
            eventBusProvider, apiServiceProvider, settingsProvider);
    this.itemDetailInjector =
        DeleteFileJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.listInjector =
        RenameFileJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.uploadInjector =
        DownloadFileJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.renameInjector =
        UploadFileJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.deleteInjector =
        CreateFolderJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.downloadInjector =
        UploadFilesJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.folderInjector =
        UploadAutoJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.loginInjector =
        AddPlatformJob_MembersInjector.create(
            eventBusProvider, apiServiceProvider);
    // The sync, login, user and file-dates injectors also receive the FileJobs provider.
    this.syncInjector =
        SyncFilesJobInjector.create(eventBusProvider, apiServiceProvider, settingsProvider);
    this.jobInjector =
        LoginJobInjector.create(
            eventBusProvider, apiServiceProvider, settingsProvider);
    this.qrInjector =
        GetUserJobInjector.create(
            eventBusProvider, apiServiceProvider, settingsProvider);
    this.fileDatesInjector =
        ServerHasFileJobInjector.create(
            eventBusProvider, apiServiceProvider, settingsProvider);
    this.mainActivityInjector =
        MainActivityMembersInjector.create(eventBusProvider, sessionProvider);
    this.loginActivityInjector =
        LoginActivityMembersInjector.create(settingsProvider, eventBusProvider, sessionProvider);
  }

  @Override
  public Context getContext() {
    // Getters do not cache. Each call goes through the provider to the parent and repeats the null
    // check.
    return contextProvider.get();
  }

  @Override
  public JobManager getJobManager() {
    return jobManagerProvider.get();
  }

  @Override
  public EventBus getEventBus() {
    return eventBusProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  @Override
  public Converter.Factory getConverterFactory() {
    return converterFactoryProvider.get();
  }

  @Override
  public ApiService getApiService() {
    return apiServiceProvider.get();
  }

  @Override
  public FileJobs getSettings() {
    return settingsProvider.get();
  }

  @Override
  public MdmService getSession() {
    return sessionProvider.get();
  }

  @Override
  public JobScheduler2 getPreferences() {
    return preferencesProvider.get();
  }

  @Override
  public void injectMembers(JobScheduler2 mdmService) {
    preferencesInjector.injectMembers(mdmService);
  }

  @Override
  public void injectMembers(MdmService mdmService) {
    sessionInjector.injectMembers(mdmService);
  }

  @Override
  public void injectMembers(FileJobs job) {
    settingsInjector.injectMembers(job);
  }

  @Override
  public void injectMembers(ListFilesJob listFilesJob) {
    itemInjector.injectMembers(listFilesJob);
  }

  @Override
  public void injectMembers(DeleteFileJob deleteFileJob) {
    itemDetailInjector.injectMembers(deleteFileJob);
  }

  @Override
  public void injectMembers(RenameFileJob lesListFilesJob) {
    listInjector.injectMembers(lesListFilesJob);
  }

  @Override
  public void injectMembers(DownloadFileJob downloadFileJob) {
    uploadInjector.injectMembers(downloadFileJob);
  }

  @Override
  public void injectMembers(UploadFileJob uploadFileJob) {
    renameInjector.injectMembers(uploadFileJob);
  }

  @Override
  public void injectMembers(CreateFolderJob createFolderJob) {
    deleteInjector.injectMembers(createFolderJob);
  }

  @Override
  public void injectMembers(UploadFilesJob uploadFilesJob) {
    downloadInjector.injectMembers(uploadFilesJob);
  }

  @Override
  public void injectMembers(UploadAutoJob uploadAutoJob) {
    folderInjector.injectMembers(uploadAutoJob);
  }

  @Override
  public void injectMembers(AddPlatformJob addPlatformJob) {
    loginInjector.injectMembers(addPlatformJob);
  }

  @Override
  public void injectMembers(SyncFilesJob syncFilesJob) {
    syncInjector.injectMembers(syncFilesJob);
  }

  @Override
  public void injectMembers(LoginJob loginJob) {
    jobInjector.injectMembers(loginJob);
  }

  @Override
  public void injectMembers(GetUserJob qrLoginJob) {
    qrInjector.injectMembers(qrLoginJob);
  }

  @Override
  public void injectMembers(ServerHasFileJob serverHasFileJob) {
    fileDatesInjector.injectMembers(serverHasFileJob);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    loginActivityInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ActivityComponent build() {
      // Fails with IllegalStateException naming AppComponent when appComponent(...) was never
      // called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    // The module provides nothing to this component; it is only null-checked.
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here, not at build(). Calling this a second
      // time replaces the earlier parent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
