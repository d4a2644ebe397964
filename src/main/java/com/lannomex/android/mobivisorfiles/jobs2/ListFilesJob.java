/*
 * Lists one server folder, passes the listing to FileRepository and posts a FileListEvent. An
 * empty name is requested as "/", and that normalized name also goes to the repository, while the
 * event keeps the caller's string. A body posts the success form with the listing and the changed
 * entries, and an error body posts the failure form with the raw text.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.FileRepository;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.dto.FileInfo;
import com.lannomex.android.mobivisorfiles.dto.FileItemList;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.events.FileListEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ListFilesJob extends BaseJob {
    private String folder;

    public ListFilesJob(String folder) {
        // Priority 4 with network required; listing jobs share the "load_files" group, so they run
        // one after another.
        super(new Params(4).requireNetwork().groupBy("load_files"));
        this.folder = folder;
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
            String fileFolder = folder;
            // folder must be non-null. Example: "" requests "/", yet the posted event's path is
            // "".
            if (folder.equals("")) {
                fileFolder = "/";
            }
            Response<FileItemList> response = api.listMobivisorFiles("list", fileFolder).execute();
            if (response.body() != null) {
                List<FileInfo> changedFiles = new ArrayList<>();
                List<FileInfo> files = response.body().getFileItems();
                // A null file list skips both repository calls, so changedFiles stays an empty
                // list while files is null.
                if (files != null) {
                    // Both repository calls get the full listing and the normalized folder;
                    // deleteMissingFiles runs first.
                    FileRepository.deleteMissingFiles(files, fileFolder);
                    FileRepository fileRepository = new FileRepository();
                    changedFiles = fileRepository.filterChangedFiles(files, fileFolder);
                }
                // files may be null here. changedFiles is never null.
                eventBus.post(new FileListEvent(files, changedFiles, folder, true));
            } else if (response.errorBody() != null) {
                // FileListEvent.getError later parses this text for result.error.
                eventBus.post(new FileListEvent(response.errorBody().string()));
            }
        } catch (Exception e) {
            // Any exception, including an IOException from execute(), is rethrown after logging,
            // so the queue sees the run fail.
            Log.e("tag:", " ", e);
            throw e;
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Uses the four-argument form, so rawResponse is null and getError returns null for a
        // cancel.
        eventBus.post(new FileListEvent(null, null, null, false));
    }

}
