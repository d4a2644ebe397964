/*
 * Uploads several local files into one remote folder, each as its own request, and stamps the last
 * sync time whenever an answer carries a body. onRun builds one folder part shared by every
 * request. For each file it guesses a MIME type from the path, wraps the file and enqueues the
 * call, so all requests can be in flight together and onRun returns before any answer.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.PrefManager;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.common.inject.ResponseResult;
import com.lannomex.android.mobivisorfiles.common.inject.Result;
import com.lannomex.android.mobivisorfiles.upload.MimeTypes;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadFilesJob extends BaseJob {
    private File[] files;
    ApiService apiService;
    EventBus eventBus;
    private String remoteDir;

    protected UploadFilesJob(File[] files, String remoteDir) {
        // Only network is required. With no group or tag, the queue does not serialize these jobs
        // with others.
        super(new Params(4).requireNetwork());
        this.files = files;
        this.remoteDir = remoteDir;
    }

    @Override
    public void inject(AppComponent component) {
        component.injectMembers(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        PrefManager prefManager = new PrefManager(getApplicationContext());
        RequestBody folderNameBody = RequestBody.create(MultipartBody.FORM, remoteDir);
        // An empty array sends nothing and leaves the sync time unchanged.
        for (final File file : files) {
            String mimeType = MimeTypes.getMimeType(file.getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);

            retrofit2.Call<ResponseResult<Result>> resultCall = apiService.upload(folderNameBody, filePart);
            resultCall.enqueue(new Callback<ResponseResult<Result>>() {
                @Override
                public void onResponse(Call<ResponseResult<Result>> call, Response<ResponseResult<Result>> response) {
                    if (response.body() != null) {
                        // Each answer with a body overwrites the time, so the last response to
                        // arrive sets it, whatever the server's success flag says.
                        prefManager.setLastSyncTime(String.valueOf(System.currentTimeMillis()));
                    }
                }

                // Failures are dropped with no log and no event, and the job still counts as done.
                @Override
                public void onFailure(Call<ResponseResult<Result>> call, Throwable t) {
                }
            });
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }


}
