package com.lannomex.android.mobivisorfiles.upload;

import android.content.Context;

import com.lannomex.android.mobivisorfiles.App;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.models.AutoFileModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Queues the upload of one auto upload file (UploadAutoJob). The local file is kept.
 */
public class ImageUploader {

    public ImageUploader(Context context, AutoFileModel model) {
        RequestBody body = RequestBody.create(MediaType.parse(model.type), new File(model.path));
        new FileJobs(((App) context.getApplicationContext()).getAppComponent())
                .enqueueAutoUpload(false, model.path, model, body);
    }
}
