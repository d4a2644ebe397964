/*
 * Uploads one auto-upload file to the fixed /Mobile-Photos/ folder when the network settings
 * allow, then records it as sent. onRun checks the Wi-Fi-only preference and uploadFile builds and
 * enqueues the multipart request. The asynchronous callback then calls finishUpload, which saves
 * the model and may delete the local file. Because the call is enqueued, onRun returns before the
 * server answers.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import android.util.Log;
import android.widget.Toast;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.AutoUploadManager;
import com.lannomex.android.mobivisorfiles.NetworkChecker;
import com.lannomex.android.mobivisorfiles.PrefManager;
import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.common.inject.ResponseResult;
import com.lannomex.android.mobivisorfiles.common.inject.Result;
import com.lannomex.android.mobivisorfiles.models.AutoFileModel;
import com.lannomex.android.mobivisorfiles.upload.WorkScheduler;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Auto upload job: uploads a file to the /Mobile-Photos/ folder
 *
 */

public class UploadAutoJob extends BaseJob {
    ApiService apiService;
    EventBus eventBus;
    private final boolean deleteAfterUpload;
    private final AutoFileModel model;
    private final String filePath;
    private final RequestBody requestBody;

    public UploadAutoJob(boolean deleteAfterUpload, String filePath, AutoFileModel model, RequestBody requestBody) {
        // Unlike the other upload jobs, this one does not require network. Its upload-file group
        // is shared with UploadFileJob, which only orders onRun calls, not the HTTP requests they
        // enqueue.
        super(new Params(4).groupBy("upload-file").addTags(new String[]{"UploadAuto"}));
        this.deleteAfterUpload = deleteAfterUpload;
        this.filePath = filePath;
        this.model = model;
        this.requestBody = requestBody;
    }

    @Override
    public void inject(AppComponent component) {
        component.injectMembers(this);
    }

    @Override
    public void onAdded() {

    }

    /**
     * Uploads the file when the current connection is allowed by the auto upload settings
     */
    @Override
    public void onRun() {
        PrefManager prefManager = new PrefManager(getApplicationContext());
        File path = new File(filePath);
        boolean connectionAllowed = true;
        // With Wi-Fi-only set and no Wi-Fi, onRun returns normally without uploading, so the job
        // ends and the file stays unsent.
        if (prefManager.isAutoUploadOnlyWifi()) {
            connectionAllowed = NetworkChecker.isWifiConnected(getApplicationContext());
        }
        if (connectionAllowed) {
            uploadFile(model, path, requestBody);
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Uploads the file and marks it as sent once the server accepts it or rejects it as too large
     * @param model definition of the upload file
     * @param path file to upload
     * @param requestBody body of the file part
     */
    public void uploadFile(AutoFileModel model, File path, RequestBody requestBody) {
        // The folder goes as its own form part. The file part uses the field name upload_file and
        // the file's own name.
        RequestBody folderNameBody = RequestBody.create(MultipartBody.FORM, "/Mobile-Photos/");

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload_file", path.getName(), requestBody);

        retrofit2.Call<ResponseResult<Result>> resultCall = apiService.upload(folderNameBody, filePart);
        resultCall.enqueue(new Callback<ResponseResult<Result>>() {
            @Override
            public void onResponse(Call<ResponseResult<Result>> call, Response<ResponseResult<Result>> response) {
                // A 2xx answer with a null body marks nothing, and any error code other than 413
                // is ignored, leaving the model unsent.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        finishUpload(path);
                        // WorkScheduler is constructed only for its constructor's effect, and the
                        // instance is not kept.
                        new WorkScheduler(true, false);
                    }
                } else if (response.code() == 413) {
                    // HTTP 413 means the payload was too large. The file is still marked sent and,
                    // with deleteAfterUpload set, deleted locally.
                    finishUpload(path);
                    Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.app_name) + ": " + getApplicationContext().getString(R.string.auto_upload_too_large), Toast.LENGTH_LONG).show();
                    new WorkScheduler(true, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseResult<Result>> call, Throwable t) {
                // A transport failure is only logged, and the model stays unsent.
                Log.i("UploadAuto", "onFailure: ");
            }
        });
    }

    /**
     * Marks the file as sent and deletes it if configured
     * @param path {@link File}
     */
    void finishUpload(File path) {
        model.isSend = true;
        AutoUploadManager manager = new AutoUploadManager();
        manager.save(model);
        // The boolean from File.delete is ignored, so a file that cannot be deleted stays without
        // any error.
        if (deleteAfterUpload) path.delete();
    }
}
