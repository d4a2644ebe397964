/*
 * Asks the server about a list of paths and brings local records in line with its answer. Each
 * returned entry is matched by name to a stored FileModel. A removed entry deletes the record, and
 * a differing date hands a download to fileStore. All of this runs synchronously inside onRun, and
 * an HTTP error is only logged.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.FileRepository;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.dto.ModelList;
import com.lannomex.android.mobivisorfiles.dto.ServerFileInfo;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Response;

/**
 * Job for syncing local and remote files
 */
public class SyncFilesJob extends BaseJob {
  ApiService apiService;
  FileJobs fileStore;
  EventBus eventBus;
  private List<String> filePaths;

  public SyncFilesJob(List<String> filePaths) {
    // Jobs in the sync-files group run one at a time in the queue, and the SyncFiles tag lets them
    // be found or cancelled together.
    super(new Params(4).requireNetwork().groupBy("sync-files").addTags(new String[]{"SyncFiles"}));
    this.filePaths = filePaths;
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
    Response loginResponse = apiService.syncFiles(filePaths).execute();
    if (loginResponse.body() != null) {
      // The raw body is cast to ModelList, and a null model list skips all local work.
      List<ServerFileInfo> fileInfoList = ((ModelList) loginResponse.body()).getModels();
      if (fileInfoList != null) {
        for (ServerFileInfo fileInfo : fileInfoList) {
          // Server entries with no local record under that name are skipped, so a sync never
          // creates records.
          FileModel fileModel = FileRepository.findByPath(fileInfo.getName());
          if (fileModel != null) {
            if (fileInfo.isRemoved()) {
              FileRepository.deleteFile(fileModel);
            } else {
              // Dates are compared as formatted strings. Any difference enqueues a download job
              // with the server date and size, and equal strings leave the file alone.
              if (!fileInfo.getFormattedDate().equals(fileModel.date)) {
                fileStore.enqueueDownload(fileInfo.getName(), true, fileInfo.getFormattedDate(), fileInfo.getSize());
              }
            }
          }
        }
      }
    } else  if (loginResponse.errorBody() != null) {
      // A failure posts no event, and onCancel is empty, so nothing is reported beyond this log
      // line.
      Log.e("SyncFiles", "onRun: fail:" + loginResponse.errorBody().string() );
    }
  }

  @Override
  protected void onCancel(int cancelReason, Throwable throwable) {

  }
}
