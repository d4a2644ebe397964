package com.lannomex.android.mobivisorfiles.dto;

import c.ab;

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
 * Builds job objects and passes them to the injected JobManager. The mapping from method names to
 * job types is as written in each body.
 */
public class FileJobs {

    @Inject
    JobManager jobManager;

    public void enqueueFileJob(String username,String password,int ptype)
    {
         jobManager.a(new LoginJob(username,password,ptype));
    }

    public void enqueueEmptyJob()
    {
        jobManager.a(new GetUserJob());
    }

    public FileJobs(AppComponent appComponent)
    {
        // Injection runs in the constructor, so jobManager is set before any enqueue method can
        // run.
        appComponent.injectMembers(this);
    }

    public void enqueueNamedJob(String folder)
    {
        jobManager.a(new ListFilesJob(folder));
    }

    public void enqueueDeleteJob(String filename)
    {
        jobManager.a(new DeleteFileJob(filename));
    }

    public void enqueueCopyJob(String from,String too,Boolean isMove)
    {
        jobManager.a(new RenameFileJob(from,too,isMove));
    }

    public void enqueueRenameJob(String folderName)
    {
        jobManager.a(new CreateFolderJob(folderName));
    }

    public void enqueueProgressJob(String fileName,boolean flag,String path,float size)
    {
        jobManager.a(new DownloadFileJob(fileName,flag,path,size));
    }

    public void enqueueFileTransfer(c.w.b_2 part,String folder)
    {
        jobManager.a(new UploadFileJob(part,folder));
    }

    public void enqueueBatchJob(List<String> rfe)
    {
        jobManager.a(new SyncFilesJob(rfe));
    }

    /**
     * This only cancels. Every job tagged "DownloadFile" is cancelled in the background with no
     * callback, and nothing is queued.
     */
    public void enqueueDownload()
    {
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "DownloadFile");
    }

    /**
     * This only cancels. Every job tagged "UploadFile" is cancelled in the background with no
     * callback, and nothing is queued.
     */
    public void enqueueUpload()
    {
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "UploadFile");
    }

    public void enqueueAutoFile(boolean isDeleted,String folder,AutoFileModel model,ab part)
    {
        jobManager.a(new UploadAutoJob(isDeleted,folder,model,part));
    }
    public void enqueueRemoveJob(String filename)
    {
        jobManager.a(new ServerHasFileJob(filename));
    }
}
