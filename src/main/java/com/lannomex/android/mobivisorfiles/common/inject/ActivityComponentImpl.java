/*
 * Implements ActivityComponent by forwarding every shared object to a parent AppComponent and by
 * injecting jobs, services and activities through Dagger MembersInjectors.
 * ActivityComponentImpl.builder() collects the parent, build() checks that it was set, and the
 * private constructor then runs initialize once. initialize first wraps each parent getter in a
 * Factory that null-checks the value on every get(), and then passes those providers into the
 * per-type injectors. Nothing is cached here, so each getter or injection asks the parent again,
 * and any single-instance behaviour comes from the parent's own getters.
 */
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
import com.lannomex.android.mobivisorfiles.jobs2.ListFilesJobInjector;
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

public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Each provider field wraps one AppComponent getter; all are assigned once in initialize and
   * only read afterwards.
   */
  private Provider<Context> contextProvider;
  private Provider<JobManager> jobManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Converter.Factory> converterFactoryProvider;
  private Provider<ApiService> apiServiceProvider;
  private Provider<FileJobs> fileJobsProvider;
  private Provider<MdmService> mdmServiceProvider;
  private Provider<JobScheduler2> jobSchedulerProvider;
  /**
   * Each injector is built in initialize from the provider fields, and each injectMembers or
   * inject method below delegates to exactly one of them.
   */
  private MembersInjector<JobScheduler2> jobSchedulerInjector;
  private MembersInjector<MdmService> mdmServiceInjector;
  private MembersInjector<FileJobs> fileJobsInjector;
  private MembersInjector<ListFilesJob> listFilesJobInjector;
  private MembersInjector<DeleteFileJob> deleteFileJobInjector;
  private MembersInjector<RenameFileJob> renameFileJobInjector;
  private MembersInjector<DownloadFileJob> downloadFileJobInjector;
  private MembersInjector<UploadFileJob> uploadFileJobInjector;
  private MembersInjector<CreateFolderJob> createFolderJobInjector;
  private MembersInjector<UploadFilesJob> uploadFilesJobInjector;
  private MembersInjector<UploadAutoJob> uploadAutoJobInjector;
  private MembersInjector<AddPlatformJob> addPlatformJobInjector;
  private MembersInjector<SyncFilesJob> syncFilesJobInjector;
  private MembersInjector<LoginJob> loginJobInjector;
  private MembersInjector<GetUserJob> getUserJobInjector;
  private MembersInjector<ServerHasFileJob> serverHasFileJobInjector;
  private MembersInjector<MainActivity> mainActivityInjector;
  private MembersInjector<LoginActivity> loginActivityInjector;

  /**
   * Reached only through Builder.build, which has already rejected a missing parent. The assert
   * runs only when Java assertions are enabled, so it is not the guard callers depend on.
   */
  private ActivityComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider =
        new Factory<Context>() {
          // The parent is copied into a final field when this Factory is created, so calling
          // appComponent again on the same Builder after build() does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // checkNotNull throws NullPointerException with this message if the parent returns
            // null. Because the check runs inside get(), a null value surfaces when it is first
            // requested, not at build time.
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Feeds the JobScheduler2 and FileJobs injectors as well as getJobManager.
    this.jobManagerProvider =
        new Factory<JobManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public JobManager get() {
            return Preconditions.checkNotNull(
                appComponent.getJobManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Passed to every injector except those for JobScheduler2 and FileJobs.
    this.eventBusProvider =
        new Factory<EventBus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EventBus get() {
            return Preconditions.checkNotNull(
                appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // OkHttpClient, Gson and the converter factory are only re-exposed through their getters; no
    // injector in this component takes them.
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
    // Every job injector built below, in jobs2 and for AddPlatformJob, receives this provider;
    // JobScheduler2, MdmService, FileJobs and the activities do not.
    this.apiServiceProvider =
        new Factory<ApiService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Shared by the ListFiles, SyncFiles, Login, GetUser and ServerHasFile job injectors and by
    // the LoginActivity injector.
    this.fileJobsProvider =
        new Factory<FileJobs>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FileJobs get() {
            return Preconditions.checkNotNull(
                appComponent.getFileJobs(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Used only by the two activity injectors and by getMdmService.
    this.mdmServiceProvider =
        new Factory<MdmService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MdmService get() {
            return Preconditions.checkNotNull(
                appComponent.getMdmService(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // JobScheduler2 is exposed only through getJobScheduler; no injector here takes this provider.
    this.jobSchedulerProvider =
        new Factory<JobScheduler2>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public JobScheduler2 get() {
            return Preconditions.checkNotNull(
                appComponent.getJobScheduler(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Injectors are created after all providers because create() receives the provider fields
    // themselves. Moving these lines above the provider assignments would pass null providers.
    this.jobSchedulerInjector = JobScheduler_MembersInjector.create(jobManagerProvider);
    // MdmService fields come from the EventBus provider alone.
    this.mdmServiceInjector = MdmService_MembersInjector.create(eventBusProvider);
    // FileJobs, like JobScheduler2, is injected from the JobManager provider only.
    this.fileJobsInjector = FileJobsInjector.create(jobManagerProvider);
    // Unlike the jobs built with two providers below, ListFilesJob also receives the FileJobs
    // provider.
    this.listFilesJobInjector =
        ListFilesJobInjector.create(
            eventBusProvider, apiServiceProvider, fileJobsProvider);
    // Eight job types, from here through AddPlatformJob, are injected from the EventBus and
    // ApiService providers only.
    this.deleteFileJobInjector =
        DeleteFileJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.renameFileJobInjector =
        RenameFileJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.downloadFileJobInjector =
        DownloadFileJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.uploadFileJobInjector =
        UploadFileJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.createFolderJobInjector =
        CreateFolderJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.uploadFilesJobInjector =
        UploadFilesJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.uploadAutoJobInjector =
        UploadAutoJobInjector.create(
            eventBusProvider, apiServiceProvider);
    this.addPlatformJobInjector =
        AddPlatformJob_MembersInjector.create(
            eventBusProvider, apiServiceProvider);
    // SyncFilesJob and the three injectors after it also take the FileJobs provider, as
    // ListFilesJob does.
    this.syncFilesJobInjector =
        SyncFilesJobInjector.create(eventBusProvider, apiServiceProvider, fileJobsProvider);
    this.loginJobInjector =
        LoginJobInjector.create(
            eventBusProvider, apiServiceProvider, fileJobsProvider);
    this.getUserJobInjector =
        GetUserJobInjector.create(
            eventBusProvider, apiServiceProvider, fileJobsProvider);
    this.serverHasFileJobInjector =
        ServerHasFileJobInjector.create(
            eventBusProvider, apiServiceProvider, fileJobsProvider);
    // The activity injectors take the MdmService provider, which no job injector uses;
    // LoginActivity additionally receives FileJobs.
    this.mainActivityInjector =
        MainActivityMembersInjector.create(eventBusProvider, mdmServiceProvider);
    this.loginActivityInjector =
        LoginActivityMembersInjector.create(fileJobsProvider, eventBusProvider, mdmServiceProvider);
  }

  /**
   * Each getter goes through the matching null-checking Factory. It returns whatever the parent
   * returns at call time, and it throws NullPointerException rather than returning null.
   */
  @Override
  public Context getContext() {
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
  public FileJobs getFileJobs() {
    return fileJobsProvider.get();
  }

  @Override
  public MdmService getMdmService() {
    return mdmServiceProvider.get();
  }

  @Override
  public JobScheduler2 getJobScheduler() {
    return jobSchedulerProvider.get();
  }

  /**
   * The injectMembers overloads are chosen by the argument's static type at compile time, so a
   * caller must hold the concrete job or service type to reach the right injector. Each overload
   * only fills fields of an instance the caller has already built.
   */
  @Override
  public void injectMembers(JobScheduler2 mdmService) {
    jobSchedulerInjector.injectMembers(mdmService);
  }

  @Override
  public void injectMembers(MdmService mdmService) {
    mdmServiceInjector.injectMembers(mdmService);
  }

  @Override
  public void injectMembers(FileJobs job) {
    fileJobsInjector.injectMembers(job);
  }

  @Override
  public void injectMembers(ListFilesJob listFilesJob) {
    listFilesJobInjector.injectMembers(listFilesJob);
  }

  @Override
  public void injectMembers(DeleteFileJob deleteFileJob) {
    deleteFileJobInjector.injectMembers(deleteFileJob);
  }

  @Override
  public void injectMembers(RenameFileJob lesListFilesJob) {
    renameFileJobInjector.injectMembers(lesListFilesJob);
  }

  @Override
  public void injectMembers(DownloadFileJob downloadFileJob) {
    downloadFileJobInjector.injectMembers(downloadFileJob);
  }

  @Override
  public void injectMembers(UploadFileJob uploadFileJob) {
    uploadFileJobInjector.injectMembers(uploadFileJob);
  }

  @Override
  public void injectMembers(CreateFolderJob createFolderJob) {
    createFolderJobInjector.injectMembers(createFolderJob);
  }

  @Override
  public void injectMembers(UploadFilesJob uploadFilesJob) {
    uploadFilesJobInjector.injectMembers(uploadFilesJob);
  }

  @Override
  public void injectMembers(UploadAutoJob uploadAutoJob) {
    uploadAutoJobInjector.injectMembers(uploadAutoJob);
  }

  @Override
  public void injectMembers(AddPlatformJob addPlatformJob) {
    addPlatformJobInjector.injectMembers(addPlatformJob);
  }

  @Override
  public void injectMembers(SyncFilesJob syncFilesJob) {
    syncFilesJobInjector.injectMembers(syncFilesJob);
  }

  @Override
  public void injectMembers(LoginJob loginJob) {
    loginJobInjector.injectMembers(loginJob);
  }

  @Override
  public void injectMembers(GetUserJob qrLoginJob) {
    getUserJobInjector.injectMembers(qrLoginJob);
  }

  @Override
  public void injectMembers(ServerHasFileJob serverHasFileJob) {
    serverHasFileJobInjector.injectMembers(serverHasFileJob);
  }

  /**
   * The two activity entry points come from ActivityComponent; MainActivity is filled from the
   * EventBus and MdmService providers.
   */
  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    loginActivityInjector.injectMembers(loginActivity);
  }

  /**
   * Collects the single required parent; instances are obtained only through
   * ActivityComponentImpl.builder().
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called. That setter rejects null, so build() sees
     * either null (never set) or a real parent.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * For example, builder().build() with no parent throws IllegalStateException whose message is
     * the AppComponent canonical name followed by must be set. The Builder can be reused, and each
     * build() returns a new component bound to the parent set at that moment.
     */
    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentImpl(this);
    }

    // The module provides nothing to this component; it is only null-checked.
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A null argument throws NullPointerException here at once. Calling this twice keeps the last
     * parent for later build() calls.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
