package com.lannomex.android.mobivisorfiles.jobs2;

import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.dto.ModelList;
import com.lannomex.android.mobivisorfiles.dto.ServerFileInfo;
import com.lannomex.android.mobivisorfiles.events.SessionEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Checks if server has a certain file, returns ServerFileInfo through SessionEvent if it has
 */
public class ServerHasFileJob extends BaseJob {
  ApiService apiService;
  EventBus eventBus;
  FileJobs fileStore;
  private String filePath;

  public ServerHasFileJob(String filePath) {
    super(new Params(4).requireNetwork().groupBy("server-has-file").addTags(new String[]{"ServerHasFile"}));
    this.filePath = filePath;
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
    // syncFiles takes a list, so the single path is wrapped in a one-element list.
    List<String> files = new ArrayList<>();
    files.add(filePath);
    Response loginResponse = apiService.syncFiles(files).execute();
    if (loginResponse.body() != null) {
      // The call is untyped, so the body is cast to ModelList.
      List<ServerFileInfo> fileInfoList = ((ModelList) loginResponse.body()).getModels();
      if (fileInfoList != null) {
        // Only the first returned entry is passed on in the SessionEvent; an empty list passes on
        // null, as the error answer does. A null model list sends nothing.
        eventBus.post(new SessionEvent(fileInfoList.isEmpty() ? null : fileInfoList.get(0)));
      }
    } else  if (loginResponse.errorBody() != null) {
      // The error text is logged, and SessionEvent(null) reports that no file info came back. A
      // response with neither a body nor an error body sends no event.
      Log.e("ServerHasFile", "onRun: fail:" + loginResponse.errorBody().string() );
      eventBus.post(new SessionEvent(null));
    }
  }

  @Override
  protected void onCancel(int cancelReason, Throwable throwable) {

  }
}
