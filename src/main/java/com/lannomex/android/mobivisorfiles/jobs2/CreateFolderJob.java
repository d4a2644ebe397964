/*
 * Asks the server to create a folder and reports the outcome as a RequestResultEvent. api and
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
import com.lannomex.android.mobivisorfiles.events.RequestResultEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class CreateFolderJob extends BaseJob {
    private String folderName;

    public CreateFolderJob(String folderName) {
        // Priority 4 with network required; jobs in the "create-folder" group run one at a time.
        super(new Params(4).requireNetwork().groupBy("create-folder"));
        this.folderName = folderName;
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
        // execute() blocks this worker thread; an IOException propagates out of onRun.
        Response<ResponseResult<Result>> response =  api.createFolder(folderName).execute();
        if (response.body() != null) {
            eventBus.post(new RequestResultEvent(response.body().getResult().getSuccess(), response.body().getResult().getError()));
        } else if (response.errorBody() != null) {
            // If both body and errorBody are null, no event is posted.
            eventBus.post(new RequestResultEvent(false, response.errorBody().string()));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // This text is not JSON, so the event's error ends up null.
        eventBus.post(new RequestResultEvent(false,"There exists error"));
    }


}
