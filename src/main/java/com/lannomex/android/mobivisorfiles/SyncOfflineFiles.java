/*
 * Runs as a WorkManager worker that collects the server path of each offline file from
 * FileRepository and hands the list to FileJobs to queue a sync. The application context must be
 * App, because the app component is taken from it. It reports success on every run without waiting
 * for the queued jobs.
 */
package com.lannomex.android.mobivisorfiles;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import java.util.ArrayList;
import java.util.List;

public class SyncOfflineFiles extends Worker {

   private Context context;

    public SyncOfflineFiles(Context context, WorkerParameters workerParameters)
    {
        super(context, workerParameters);
        this.context = context;
    }

    @Override
   public ListenableWorker.Result doWork() {

      uploadFiles();

      return ListenableWorker.Result.success();
    }

    public void uploadFiles()
    {
        List<String > list     = new ArrayList<>();
        List<FileModel> models =  FileRepository.getOfflineFiles();
        // With no offline file list, nothing is queued. An empty list is still passed to
        // enqueueSyncFiles.
        if (models!=null)
        {
            for (FileModel model: models)
            {
                list.add(model.serverPath);
            }

            new FileJobs(((App) context.getApplicationContext()).getAppComponent()).enqueueSyncFiles(list);
        }

    }
}
