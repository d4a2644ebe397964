package com.lannomex.android.mobivisorfiles.upload;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lannomex.android.mobivisorfiles.AutoUploadManager;
import com.lannomex.android.mobivisorfiles.SyncOfflineFiles;
import com.lannomex.android.mobivisorfiles.models.AutoFileModel;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the background work with WorkManager (initialized by App). Auto upload runs at once
 * and then leaves a watcher that runs again when a new image or video appears in the MediaStore;
 * the offline files sync runs hourly while a network is connected.
 */
public class WorkScheduler {
    public static final String AUTO_UPLOAD_WORK = "auto_upload";

    public WorkScheduler(boolean autoUpload, boolean syncOfflineFiles) {
        WorkManager workManager = WorkManager.getInstance();
        if (autoUpload) {
            // Replaces a waiting watcher, so the next unsent file is uploaded now.
            workManager.enqueueUniqueWork(AUTO_UPLOAD_WORK, ExistingWorkPolicy.REPLACE,
                    new OneTimeWorkRequest.Builder(AutoUploadWorker.class).build());
        }
        if (syncOfflineFiles) {
            workManager.enqueueUniquePeriodicWork("sync_offline_files", ExistingPeriodicWorkPolicy.KEEP,
                    new PeriodicWorkRequest.Builder(SyncOfflineFiles.class, 1, TimeUnit.HOURS)
                            .setConstraints(new Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .build());
        }
    }

    /**
     * Records the images and videos that triggered the run, uploads the next unsent file, and
     * appends the watcher for the next change.
     */
    public static class AutoUploadWorker extends Worker {

        public AutoUploadWorker(Context context, WorkerParameters workerParameters) {
            super(context, workerParameters);
        }

        @Override
        public Result doWork() {
            Context context = getApplicationContext();
            AutoUploadManager manager = new AutoUploadManager();
            for (Uri uri : getTriggeredContentUris()) {
                AutoFileModel model = manager.buildModelFromUri(context, uri);
                if (model != null) {
                    manager.saveOrUpdate(model);
                }
            }
            manager.uploadNext(context);
            WorkManager.getInstance(context).enqueueUniqueWork(AUTO_UPLOAD_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE,
                    new OneTimeWorkRequest.Builder(AutoUploadWorker.class)
                            .setConstraints(new Constraints.Builder()
                                    .addContentUriTrigger(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true)
                                    .addContentUriTrigger(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true)
                                    .build())
                            .build());
            return Result.success();
        }
    }
}
