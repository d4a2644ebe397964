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

    @Inject
    JobManager jobManager;

    public void enqueueLogin(String username,String password,int ptype)
    {
         jobManager.addJobInBackground(new LoginJob(username,password,ptype));
    }

    public void enqueueGetUser()
    {
        jobManager.addJobInBackground(new GetUserJob());
    }

    public FileJobs(AppComponent appComponent)
    {
        // Injection runs in the constructor, so jobManager is set before any enqueue method can
        // run.
        appComponent.injectMembers(this);
    }

    public void enqueueListFiles(String folder)
    {
        jobManager.addJobInBackground(new ListFilesJob(folder));
    }

    public void enqueueDeleteJob(String filename)
    {
        jobManager.addJobInBackground(new DeleteFileJob(filename));
    }

    public void enqueueRename(String from,String too,Boolean isMove)
    {
        jobManager.addJobInBackground(new RenameFileJob(from,too,isMove));
    }

    public void enqueueCreateFolder(String folderName)
    {
        jobManager.addJobInBackground(new CreateFolderJob(folderName));
    }

    public void enqueueDownload(String fileName,boolean flag,String path,float size)
    {
        jobManager.addJobInBackground(new DownloadFileJob(fileName,flag,path,size));
    }

    public void enqueueUpload(MultipartBody.Part part,String folder)
    {
        jobManager.addJobInBackground(new UploadFileJob(part,folder));
    }

    public void enqueueSyncFiles(List<String> rfe)
    {
        jobManager.addJobInBackground(new SyncFilesJob(rfe));
    }

    /**
     * This only cancels. Every job tagged "DownloadFile" is cancelled in the background with no
     * callback, and nothing is queued.
     */
    public void cancelDownloads()
    {
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "DownloadFile");
    }

    /**
     * This only cancels. Every job tagged "UploadFile" is cancelled in the background with no
     * callback, and nothing is queued.
     */
    public void cancelUploads()
    {
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "UploadFile");
    }

    public void enqueueAutoUpload(boolean isDeleted,String folder,AutoFileModel model,RequestBody part)
    {
        jobManager.addJobInBackground(new UploadAutoJob(isDeleted,folder,model,part));
    }
    public void enqueueServerHasFile(String filename)
    {
        jobManager.addJobInBackground(new ServerHasFileJob(filename));
    }
}
