package com.lannomex.android.mobivisorfiles.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lannomex.android.mobivisorfiles.upload.WorkScheduler;

import java.util.List;

/**
 * Checks for auto upload: the storage permission, and whether the media watcher is scheduled.
 */
public class AutoUploadUtils {

    /**
     * The storage permission the app asks for; auto upload reads the media files with it.
     */
    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True while WorkScheduler's auto upload work is queued or running. A failed lookup counts as
     * not scheduled.
     */
    public static boolean isEnabled(Context context) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(context)
                    .getWorkInfosForUniqueWork(WorkScheduler.AUTO_UPLOAD_WORK).get();
            for (WorkInfo info : infos) {
                if (!info.getState().isFinished()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void enable(Context context) {
        new WorkScheduler(true, false);
    }
}
