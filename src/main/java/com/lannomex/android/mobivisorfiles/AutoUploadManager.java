/*
 * Keeps an ObjectBox table of media files queued for auto upload and picks the next one to send.
 * buildModelFromUri turns a content Uri into a record only if the user is logged in,
 * AutoUploadUtils.hasPermission passes, the MIME type is enabled and the file's modified time is
 * past the stored cutoff; saveOrUpdate then stores it keyed by path. uploadNext sorts the unsent
 * records and hands the first to a new ImageUploader unless an UploadAutoJob is pending. A failed
 * check on either path clears records: all of them, those of one type, or the one whose file is
 * gone.
 */
package com.lannomex.android.mobivisorfiles;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.lannomex.android.mobivisorfiles.jobs2.UploadAutoJob;
import com.lannomex.android.mobivisorfiles.common.AutoUploadUtils;
import com.lannomex.android.mobivisorfiles.models.AutoFileModel;
import com.lannomex.android.mobivisorfiles.models.AutoFileModel_;
import com.lannomex.android.mobivisorfiles.upload.ImageUploader;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Manages auto upload files
 */
@SuppressLint("NewApi")
public class AutoUploadManager {

    /**
     * Box over the shared store; the constructor needs BoxStoreHolder.init to have run first,
     * since getStore returns null until then.
     */
    public Box<AutoFileModel> autoFileBox;

    public AutoUploadManager() {
        autoFileBox = BoxStoreHolder.getStore().boxFor(AutoFileModel.class);
    }

    public void save(AutoFileModel f) {
        autoFileBox.put(f);
    }

    /**
     * An existing record takes the new date, size and type, but loses its sent flag only when
     * lastModified changed, so reporting an unchanged, already sent file again does not requeue
     * it. newFile.lastModified must not be null.
     */
    public void saveOrUpdate(AutoFileModel newFile) {
        AutoFileModel oldFile = findByPath(newFile.path);
        if (oldFile != null) {
            oldFile.date = newFile.date;
            oldFile.size = newFile.size;
            oldFile.type = newFile.type;
            if (!newFile.lastModified.equals(oldFile.lastModified)) {
                oldFile.lastModified = newFile.lastModified;
                oldFile.isSend = false;
            }
            save(oldFile);
        } else {
            save(newFile);
        }
    }

    public void delete(AutoFileModel container) {
        if (container != null) {
            autoFileBox.remove(container);
        }
    }

    /**
     * Returns null rather than an empty list when every record is sent, so callers must check for
     * null.
     */
    public List<AutoFileModel> getUnsentFiles() {
        List<AutoFileModel> files;
        QueryBuilder<AutoFileModel> builder = autoFileBox.query();
        builder.equal(AutoFileModel_.isSend, false);
        files = builder.build().find();
        return files.size() > 0 ? files : null;
    }

    /**
     * Returns the first exact, case-sensitive path match or null; saveOrUpdate updates only this
     * first match.
     */
    public AutoFileModel findByPath(String localPath) {
        AutoFileModel model = null;
        QueryBuilder<AutoFileModel> builder = autoFileBox.query();
        builder.equal(AutoFileModel_.path, localPath, QueryBuilder.StringOrder.CASE_SENSITIVE);
        List<AutoFileModel> files = builder.build().find();
        if (files.size() > 0) {
            model = files.get(0);
        }
        return model;
    }

    public void deleteAll() {
        autoFileBox.removeAll();
    }

    /**
     * Prefix match: "image/jpeg" removes image/jpeg records but keeps image/png, while "image"
     * would remove both.
     */
    public void deleteByType(String type) {
        QueryBuilder<AutoFileModel> builder = autoFileBox.query();
        builder.startsWith(AutoFileModel_.type, type, QueryBuilder.StringOrder.CASE_SENSITIVE);
        List<AutoFileModel> files = builder.build().find();
        for (AutoFileModel f: files) {
            delete(f);
        }
    }

    /**
     * mimeType must not be null. Only image and video prefixes can qualify, each gated by its own
     * preference.
     */
    public boolean isAutoUploadType(Context context, String mimeType) {
        PrefManager prefManager = new PrefManager(context);
        if (mimeType.startsWith("image")) {
            return prefManager.isSendPhoto();
        } else if (mimeType.startsWith("video")) {
            return prefManager.isSendVideo();
        } else {
            return false;
        }
    }

    /**
     * The file date must be strictly after the stored cutoff in epoch milliseconds: with a cutoff
     * of 1000, a file dated 1000 fails and 1001 passes. A cutoff of zero or less gives false, so
     * no file of that type becomes a record.
     */
    public boolean isAfterUploadCutoff(Context context, Date fileCreateDate, String mimeType) {
        PrefManager prefManager = new PrefManager(context);
        if (mimeType.startsWith("image")) {
            if (prefManager.getImageSyncAcceptTime() > 0) {
                return fileCreateDate.after(new Date(prefManager.getImageSyncAcceptTime()));
            }
        } else if (mimeType.startsWith("video")) {
            if (prefManager.getVideoSyncAcceptTime() > 0) {
                return fileCreateDate.after(new Date(prefManager.getVideoSyncAcceptTime()));
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Sends at most one file per call; the order comes from AutoFileModel's own compareTo, and the
     * head of the sorted list is taken.
     */
    public void uploadNext(Context context) {
        List<AutoFileModel> files = getUnsentFiles();
        AutoFileModel modelToSend = null;
        if (files != null) {
            Collections.sort(files);
            modelToSend = files.get(0);
        }
        PrefManager prefManager = new PrefManager(context);
        if (prefManager.isLogin()) {
            if (modelToSend != null) {
                if (AutoUploadUtils.hasPermission(context)) {
                    if (isAutoUploadType(context, modelToSend.type)) {
                        File file = new File(modelToSend.path);
                        if (file.exists() && file.isFile()) {
                            // A pending UploadAutoJob blocks a second uploader; the record stays
                            // unsent for a later call.
                            if (!isUploadJobScheduled(context)) {
                                new ImageUploader(context, modelToSend);
                            }
                        } else {
                            // A missing file or a directory drops the record, so the next call
                            // moves on.
                            delete(modelToSend);
                        }
                    } else {
                        // The type is switched off, so every record of this exact MIME type goes,
                        // not just this one.
                        deleteByType(modelToSend.type);
                    }
                } else {
                    // Without permission the whole table is cleared, sent records included.
                    deleteAll();
                }
            } else {
                // With no unsent record this also removes the sent ones, emptying the table.
                deleteAll();
            }
        } else {
            deleteAll();
        }
    }

    /**
     * getAllPendingJobs lists only this app's jobs; any pending job whose service class is
     * UploadAutoJob counts, whatever its id.
     */
    public boolean isUploadJobScheduled(Context context) {
        boolean found = false;
        JobScheduler js =
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = js.getAllPendingJobs();
        for (JobInfo ji : jobs) {
            if ((ji.getService().getClassName()).equals(UploadAutoJob.class.getName())) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Returns null whenever a check fails, and may clear records on the way. Empty files are
     * skipped. date records when the model was built, while lastModified keeps the file's own
     * time, which saveOrUpdate compares.
     */
    public AutoFileModel buildModelFromUri(Context context, Uri fileUri) {
        AutoFileModel model = null;
        PrefManager prefManager = new PrefManager(context);
        if (prefManager.isLogin()) { // check login and isLogin return false delete all and return
            if (AutoUploadUtils.hasPermission(context)) { //check permission and if no permission delete all and return
                String filePath = getRealPathFromUri(context, fileUri);
                if (filePath != null) {
                    String mimeType = getMimeType(filePath);
                    if (mimeType != null && isAutoUploadType(context, mimeType)) { // check supported type and delete by type and return
                        File file = new File(filePath);
                        if (file.exists() && file.isFile() && file.length() > 0) {
                            Date fileCreationDate = new Date(file.lastModified());
                            if (isAfterUploadCutoff(context, fileCreationDate, mimeType)) {
                                model = new AutoFileModel();
                                model.path = filePath;
                                model.type = mimeType;
                                model.date = Calendar.getInstance().getTime();
                                model.lastModified = new Date(file.lastModified());
                                model.isSend = false;
                                model.size = file.length();
                            }
                        }
                    } else if (mimeType != null) {
                        deleteByType(mimeType);
                    }
                }
            } else {
                // The toast is shown only when photo or video auto-upload is switched on, from the
                // main thread, since the auto-upload worker calls this on its own.
                if (prefManager.isSendVideo() || prefManager.isSendPhoto()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, context.getString(R.string.app_name) + ": " + context.getString(R.string.auto_upload_permission_text), Toast.LENGTH_LONG).show();
                        }
                    });
                }
                deleteAll();
            }
        } else {
            deleteAll();
        }
        return model;
    }

    /**
     * Reads the DATA column of the first row. No row, or any exception such as a provider without
     * that column, gives null; the cursor is closed on every path.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path;
            if (cursor.moveToFirst()) {
                path = cursor.getString(column_index);
                return path;
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("getRealPathFromUri", "path not found");
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Looks up the text after the last dot: "/sdcard/DCIM/a.jpg" gives "jpg", which MimeTypeMap
     * maps to "image/jpeg". No dot or an unknown extension gives null, which buildModelFromUri
     * skips without purging.
     */
    public String getMimeType(String filePath) {
        String type = null;
        if (filePath.lastIndexOf(".") != -1) {
            String extension = filePath.substring(filePath.lastIndexOf(".")+1);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }
}
