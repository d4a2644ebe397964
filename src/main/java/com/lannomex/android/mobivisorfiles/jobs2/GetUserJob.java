/*
 * Fetches the account for the current token and posts a UserEvent. A body gives the success form,
 * while an error body gives the failure form with the raw text. Network errors are logged and
 * rethrown, and a cancel posts a failed event with no user.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.dto.UserAccount;
import com.lannomex.android.mobivisorfiles.events.UserEvent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class GetUserJob extends BaseJob {

    public GetUserJob() {
        // Priority 4 with network required; jobs in the "getUser" group run one at a time.
        super(new Params(4).requireNetwork().groupBy("getUser"));
    }

    ApiService api;
    EventBus eventBus;
    FileJobs sessionStore;

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.injectMembers(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        try {
            Response<UserAccount> response = api.getUserFromToken().execute();
            if (response.body() != null) {
                eventBus.post(new UserEvent(response.body(), true));
            } else if (response.errorBody() != null) {
                eventBus.post(new UserEvent(response.errorBody().string()));
            }
        } catch (IOException e) {
            // Rethrown after logging, so the queue still sees the run fail.
            Log.e("tag:", " ", e);
            throw e;
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Uses the two-argument form, so the event keeps no raw response text.
        eventBus.post(new UserEvent(null, false));
    }

}
