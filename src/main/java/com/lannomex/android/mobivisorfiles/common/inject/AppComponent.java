/*
 * Defines the parent contract that a child component draws on. It has getters for the app-wide
 * context, networking, JSON, event, job-queue and service objects, and injectMembers overloads
 * that fill fields of already-built jobs and services. ActivityComponentImpl wraps each getter in
 * a provider and extends the interface with activity injection.
 */
package com.lannomex.android.mobivisorfiles.common.inject;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.birbit.android.jobqueue.JobManager;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.jobs2.CreateFolderJob;
import com.lannomex.android.mobivisorfiles.jobs2.DeleteFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.GetUserJob;
import com.lannomex.android.mobivisorfiles.jobs2.ListFilesJob;
import com.lannomex.android.mobivisorfiles.jobs2.LoginJob;
import com.lannomex.android.mobivisorfiles.jobs2.RenameFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.ServerHasFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.SyncFilesJob;
import com.lannomex.android.mobivisorfiles.jobs2.UploadAutoJob;
import com.lannomex.android.mobivisorfiles.jobs2.UploadFileJob;
import com.lannomex.android.mobivisorfiles.jobs2.UploadFilesJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob;
import com.lannomex.android.mobivisorfiles.jobs.JobScheduler2;
import com.lannomex.android.mobivisorfiles.jobs.MdmService;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;

/**
 * Parent component contract. ActivityComponentImpl's providers call these getters on every get() and
 * throw NullPointerException on a null result, so none may return null.
 */
public interface AppComponent {
    Context getContext();

    JobManager getJobManager();

    /**
     * ActivityComponentImpl passes this to every job, MdmService and activity injector, so nearly
     * all injection there depends on it.
     */
    EventBus getEventBus();

    /**
     * In ActivityComponentImpl, the context, OkHttpClient, Gson and converter factory are only
     * passed back out through getters, not into injectors.
     */
    OkHttpClient getOkHttpClient();

    Gson getGson();

    Converter.Factory getConverterFactory();

    /**
     * Every job injector in ActivityComponentImpl receives the ApiService from this getter.
     */
    ApiService getApiService();

    FileJobs getFileJobs();

    MdmService getMdmService();

    JobScheduler2 getJobScheduler();

    /**
     * Overloads are picked by the argument's static type, so each new job type needs its own
     * overload here and in every implementing component.
     */
    void injectMembers(JobScheduler2 mdmService);

    void injectMembers(MdmService mdmService);

    void injectMembers(FileJobs serverSettingsJob);

    void injectMembers(ListFilesJob listFilesJob);

    void injectMembers(UploadFileJob uploadFileJob);

    void injectMembers(DownloadFileJob downloadFileJob);

    void injectMembers(CreateFolderJob createFolderJob);

    void injectMembers(RenameFileJob renameFileJob);

    void injectMembers(UploadFilesJob uploadFilesJob);

    void injectMembers(DeleteFileJob deleteFileJob);

    void injectMembers(UploadAutoJob uploadAutoJob);

    void injectMembers(AddPlatformJob addPlatformJob);

    void injectMembers(SyncFilesJob syncFilesJob);

    void injectMembers(LoginJob loginJob);

    void injectMembers(GetUserJob qrLoginJob);

    void injectMembers(ServerHasFileJob serverHasFileJob);
}
