/*
 * Uploads one prepared multipart file part into a given remote folder and reports the outcome as
 * an OperationResultEvent. onRun only builds the folder part and enqueues the call, so the job
 * finishes before the answer arrives. Every outcome, including network failure, reaches listeners
 * through the event bus, and none makes the queue retry.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.api.ApiStatusException;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.common.inject.ResponseResult;
import com.lannomex.android.mobivisorfiles.common.inject.Result;
import com.lannomex.android.mobivisorfiles.events.OperationResultEvent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Job for upload operation, reports succeed or error!
 */
public class UploadFileJob extends BaseJob {
  ApiService apiService;
  EventBus eventBus;
  private MultipartBody.Part filePart;
  private String remoteDir;

  public UploadFileJob(MultipartBody.Part filePart, String remoteDir) {
    // Shares the upload-file group with UploadAutoJob, so their onRun steps run one at a time.
    super(new Params(4).requireNetwork().groupBy("upload-file").addTags(new String[]{"UploadFile"}));
    this.filePart = filePart;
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
  public void onRun() throws Throwable {
    RequestBody folderNameBody = RequestBody.create(MultipartBody.FORM, remoteDir);
    Call<ResponseResult<Result>> uploadResponse = apiService.upload(folderNameBody, filePart);
    uploadResponse.enqueue(new Callback<ResponseResult<Result>>() {
      @Override
      public void onResponse(Call<ResponseResult<Result>> call, Response<ResponseResult<Result>> response) {
        // The server's own success flag and error text are passed on, so a 2xx answer can still
        // report failure.
        if (response.body() != null) {
          eventBus.post(new OperationResultEvent(response.body().getResult().getSuccess(), response.body().getResult().getError()));
        } else {
          // With no body, the server's refusal is reported from the error body, as the delete,
          // rename and create-folder jobs do. The ApiStatusException holding the HTTP code is
          // caught at once and only printed.
          try {
            eventBus.post(new OperationResultEvent(false, response.errorBody().string()));
            throw new ApiStatusException(response.code());
          } catch (ApiStatusException | IOException e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onFailure(Call<ResponseResult<Result>> call, Throwable t) {
        // t.getMessage() may be null, so the event's error text can be null here.
        eventBus.post(new OperationResultEvent(false, t.getMessage()));
      }
    });
  }

  /**
   * Cancelling posts no event, unlike the rename job, which reports a cancel as a failure.
   */
  @Override
  protected void onCancel(int cancelReason, Throwable throwable) {}
}
