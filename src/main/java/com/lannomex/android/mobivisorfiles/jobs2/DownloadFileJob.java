/*
 * Downloads one server file into the app's external files directory, posting ProgressEvents and
 * recording the result through FileRepository. onRun fetches the body and hands it to saveFile,
 * which streams it in 4096-byte chunks under a random name and checks for cancellation between
 * chunks. Progress is throttled to about once per second, and a final event carries progress 100
 * and the file. The repository record for fileId is then updated, or a new one is inserted.
 */
package com.lannomex.android.mobivisorfiles.jobs2;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.FileRepository;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.DownloadState;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.api.ApiStatusException;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.events.ProgressEvent;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DownloadFileJob extends BaseJob {
    private String fileId;
    /**
     * Set during saveFile to the whole size in megabytes; the constructor leaves it 0.
     */
    private int totalSizeMb;
    private float fileSize;
    private String date;
    private boolean isNew;


    public DownloadFileJob(String fid, boolean isNew, String date, float size) {
        // The "DownloadFile" tag lets downloads be found or cancelled together by tag.
        super(new Params(4).requireNetwork().groupBy("download-file").addTags(new String[]{"DownloadFile"}));
        this.fileId = fid;
        this.isNew = isNew;
        this.date = date;
        this.fileSize = size;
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
        Response<ResponseBody> response = api.downloadFile("download", fileId).execute();
        // An empty body becomes an ApiStatusException carrying the HTTP code, so the run fails
        // instead of saving an empty file.
        if (response.body() == null) {
            ApiStatusException exception = new ApiStatusException(response.code());
            throw exception;
        }
        saveFile(response);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Only a cancel through shouldReRun is reported, with a null DownloadState. Other reasons
        // emit nothing here.
        if (cancelReason == CancelReason.CANCELLED_VIA_SHOULD_RE_RUN) {
            eventBus.post(new ProgressEvent(null, "Network Connection Error"));
        }
    }

    private void saveFile(Response<ResponseBody> response) throws IOException {
        int count;
        byte data[] = new byte[4096];
        long total = 0;
        long fileLength = response.body().contentLength();
        InputStream input = response.body().byteStream();
        // A fresh UUID per download, so repeated downloads of one fileId never overwrite earlier
        // files.
        String fileName = UUID.randomUUID() + FileRepository.getFileExtension(fileId);
        File file = new File(fileName);
        File directory = getApplicationContext().getExternalFilesDir(null);
        String path = directory.getAbsolutePath() + File.separator + file.getName();
        File finalFile = new File(path);
        OutputStream output = new FileOutputStream(finalFile);
        long startTime = System.currentTimeMillis();
        int timeCount = 1;
        while ((count = input.read(data)) != -1) {
            // Checked once per chunk: the partial file is deleted and the exception ends the run
            // as failed.
            if (isCancelled()) {
                output.close();
                if (finalFile.exists())
                    finalFile.delete();
                input.close();
                throw new RuntimeException("");
            }
            total += count;
            // Whole megabytes, e.g. 5,767,168 bytes gives 5; it is recomputed for every chunk.
            totalSizeMb = (int) (fileLength / (Math.pow(1024, 2)));
            // Rounded megabytes read, e.g. 1,572,864 bytes is 1.5, which rounds to 2.
            double current = Math.round(total / (Math.pow(1024, 2)));
            // A body without a length (-1) reports 0 until its end.
            int progress = fileLength > 0 ? (int) ((total * 100) / fileLength) : 0;
            // With timeCount starting at 1, posts fall after 1, 2, 3 seconds. A chunk that stalls
            // to 3.5 s posts once, then each following chunk posts until timeCount passes the
            // elapsed time.
            long currentTime = System.currentTimeMillis() - startTime;
            DownloadState state = new DownloadState();
            // The megabyte size goes into the retries field of every state, including states that
            // are never posted.
            state.setRetries(totalSizeMb);
            // Progress is posted at most once per elapsed second.
            if (currentTime > 1000 * timeCount) {
                state.setTotal((int)current);
                // Example: 1,048,576 of 4,194,304 bytes gives 25.
                state.setProgress(progress);
                eventBus.post(new ProgressEvent(state, ""));
                timeCount++;
            }
            output.write(data, 0, count);
        }
        // The final state sets only progress and file; total and retries keep their defaults.
        DownloadState state = new DownloadState();
        state.setProgress(100);
        state.setFile(finalFile);
        eventBus.post(new ProgressEvent(state, ""));
        output.flush();
        output.close();
        input.close();
        // Looked up by the server id, so an existing record gets the new local path, size and date
        // instead of a duplicate.
        FileModel model = FileRepository.findByPath(fileId);
        if (model == null) {
            FileRepository.insertFile(isNew, fileId, finalFile.getPath(), fileSize, date);
        } else {
            model.localPath = finalFile.getPath();
            model.totalFileSize = fileSize;
            model.date = date;
            FileRepository.save(model);
        }
    }

}
