/*
 * Asks the server to delete one file and reports the outcome as a DeleteResultEvent. api and
 * eventBus are set only through inject, so it must run before onRun or onCancel. A body carries
 * the server's success flag and error, while an error body is passed on raw.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.common.inject.ResponseResult;
import com.lannomex.android.mobivisorfiles.common.inject.Result;
import com.lannomex.android.mobivisorfiles.events.DeleteResultEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DeleteFileJob extends BaseJob {
    private String fileId;

    public DeleteFileJob(String fileId) {
        // Priority 4 with network required; jobs in the "delete-file" group run one at a time.
        super(new Params(4).requireNetwork().groupBy("delete-file"));
        this.fileId = fileId;
    }

    ApiService api;
    EventBus eventBus;

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.injectMembers(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The API takes a list of ids, so the single id is wrapped in a one-element list.
        List<String> ids = new ArrayList<>();
        ids.add(fileId);
        // execute() blocks this worker thread; an IOException propagates out of onRun.
        Response<ResponseResult<Result>> response =  api.deleteFile(ids).execute();
        if (response.body() != null) {
            eventBus.post(new DeleteResultEvent(response.body().getResult().getSuccess(), response.body().getResult().getError()));
        } else if (response.errorBody() != null) {
            // If both body and errorBody are null, no event is posted.
            eventBus.post(new DeleteResultEvent(false, response.errorBody().string()));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // This text is not JSON, so the event's error ends up null.
        eventBus.post(new DeleteResultEvent(false,"There exists error"));
    }


}
