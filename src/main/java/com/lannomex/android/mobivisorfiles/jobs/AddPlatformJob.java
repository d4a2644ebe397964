/*
 * Queues a job that sends a message string through the ApiService's addPlatform call and, when the
 * response body is non-null, posts FlagEvent(true) on eventBus2. The job needs a network
 * connection and joins the "add-platform" group, so the queue runs such jobs one at a time.
 */
package com.lannomex.android.mobivisorfiles.jobs;

import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.events.FlagEvent;

import org.greenrobot.eventbus.EventBus;

public class AddPlatformJob extends BaseJob {

    public AddPlatformJob(String message) {
        super(new Params(4)
                .requireNetwork()
                .groupBy("add-platform"));
        this.message = message;
    }

    EventBus eventBus2;

    ApiService api;

    private String message;

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Any Exception from the call is caught and only logged, so onRun returns normally and the
        // queue treats the job as done rather than retrying it.
        try{
            if(api.addPlatform(message).execute().body() != null){
                eventBus2.post(new FlagEvent(true));
            }
        }catch (Exception ex){
            Log.e("error", ex.getMessage());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public void inject(AppComponent component) {
        component.injectMembers(this);
    }
}
