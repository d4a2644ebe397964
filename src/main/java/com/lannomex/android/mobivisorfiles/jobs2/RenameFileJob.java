package com.lannomex.android.mobivisorfiles.jobs2;

import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.FileRepository;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.api.ApiStatusException;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.common.inject.ResponseResult;
import com.lannomex.android.mobivisorfiles.common.inject.Result;
import com.lannomex.android.mobivisorfiles.events.DeleteResultEvent;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Rename server and local file
 */
public class RenameFileJob extends BaseJob {
  ApiService apiService;
  EventBus eventBus;
  private String sourcePath;
  private String newPath;
  private boolean isDirectory;

  /**
   * Rename the name of the server and local file
   * @param sourcePath source path
   * @param newPath new path
   * @param isDirectory true for a folder, renamed by path with all it holds; false for a file, whose
   *                    stored model is updated
   */
  public RenameFileJob(String sourcePath, String newPath, boolean isDirectory) {
    super(new Params(4).requireNetwork().groupBy("rename-file"));
    this.sourcePath = sourcePath;
    this.newPath = newPath;
    this.isDirectory = isDirectory;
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
      // The server rename runs first, and local records change only when the response carries a
      // body that reports success.
      Response<ResponseResult<Result>> renameResponse = apiService.renameFile(sourcePath, newPath).execute();
      if (renameResponse.body() != null) {
        // With isDirectory true, the record is renamed by path. With false, the stored model is
        // looked up and updated, and nothing happens locally when no model matches sourcePath.
        boolean renamed = renameResponse.body().getResult().getSuccess();
        if (renamed && isDirectory) {
          FileRepository.renameServerPath(sourcePath, newPath);
        } else if (renamed) {
          FileModel file = FileRepository.findByPath(sourcePath);
          if (file != null) FileRepository.updateServerPath(file, newPath);
        }
        // The server's success flag and error are reported as a DeleteResultEvent.
        eventBus.post(new DeleteResultEvent(renamed, renameResponse.body().getResult().getError()));
      } else {
        // With no body, failure is reported first. Then ApiStatusException carries the HTTP code
        // out so the queue treats the run as failed.
        eventBus.post(new DeleteResultEvent(false, renameResponse.errorBody().string()));
        throw new ApiStatusException(renameResponse.code());
      }

  }

  @Override
  protected void onCancel(int cancelReason, Throwable throwable) {
    // Cancellation always reports failure with a fixed message.
    eventBus.post(new DeleteResultEvent(false, "There exists error"));
  }
}
