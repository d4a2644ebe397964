/*
 * Wraps each app operation (login, user lookup, listing, delete, rename, folder creation,
 * download, upload, sync, auto-upload, server existence check) in a job and hands it to a
 * JobManager, and offers two methods that cancel jobs by tag. The JobManager arrives through field
 * injection started from the constructor, so every enqueue or cancel method depends on the
 * constructor having completed. Callers get no result back; each method returns as soon as the job
 * is handed off.
 */
package com.lannomex.android.mobivisorfiles.dto;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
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
import com.lannomex.android.mobivisorfiles.models.AutoFileModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Builds job objects and passes them to the injected JobManager.
 */
public class FileJobs {

    /**
     * Package-private so the members injector in this package can assign it; it stays null until
     * the constructor's injection call has run.
     */
    @Inject
    JobManager jobManager;

    public void enqueueLogin(String username,String password,int mode)
    {
         // addJobInBackground queues the job without blocking the caller, so the login outcome
         // cannot come back through this method's return value.
         jobManager.addJobInBackground(new LoginJob(username,password,mode));
    }

    public void enqueueGetUser()
    {
        jobManager.addJobInBackground(new GetUserJob());
    }

    public FileJobs(AppComponent appComponent)
    {
        // Filling the jobManager field here means a FileJobs is usable right after construction.
        appComponent.injectMembers(this);
    }

    public void enqueueListFiles(String folder)
    {
        jobManager.addJobInBackground(new ListFilesJob(folder));
    }

    public void enqueueDeleteJob(String path)
    {
        jobManager.addJobInBackground(new DeleteFileJob(path));
    }

    public void enqueueRename(String sourcePath,String newPath,Boolean isDirectory)
    {
        jobManager.addJobInBackground(new RenameFileJob(sourcePath,newPath,isDirectory));
    }

    public void enqueueCreateFolder(String folderPath)
    {
        jobManager.addJobInBackground(new CreateFolderJob(folderPath));
    }

    public void enqueueDownload(String serverPath,boolean isOffline,String date,float size)
    {
        jobManager.addJobInBackground(new DownloadFileJob(serverPath,isOffline,date,size));
    }

    public void enqueueUpload(MultipartBody.Part part,String folder)
    {
        jobManager.addJobInBackground(new UploadFileJob(part,folder));
    }

    public void enqueueSyncFiles(List<String> filePaths)
    {
        jobManager.addJobInBackground(new SyncFilesJob(filePaths));
    }

    public void cancelDownloads()
    {
        // A null callback means no completion notice is delivered; TagConstraint.ANY cancels every
        // job carrying the given tag, whichever job class created it.
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "DownloadFile");
    }

    public void cancelUploads()
    {
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "UploadFile");
    }

    public void enqueueAutoUpload(boolean deleteAfterUpload,String filePath,AutoFileModel model,RequestBody requestBody)
    {
        jobManager.addJobInBackground(new UploadAutoJob(deleteAfterUpload,filePath,model,requestBody));
    }
    public void enqueueServerHasFile(String filePath)
    {
        jobManager.addJobInBackground(new ServerHasFileJob(filePath));
    }
}
