/*
 * Shows a dialog that queues one file download and reports its progress. newInstance packs the
 * path, date, offline flag and size into the arguments. onCreate injects the presenter and the
 * event bus and registers for events, and onCreateView reads the arguments and calls
 * enqueueDownload. Progress events update the bar and the status text until the progress reaches
 * 100. At that point the parent folder listing is queued, the dialog switches to its finished
 * state and it keeps the downloaded file. The action button cancels (unless finished) and closes
 * the dialog, while the open button records the open time and opens the kept file.
 */
package com.lannomex.android.mobivisorfiles.dto;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lannomex.android.mobivisorfiles.FileRepository;
import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.common.DownloadState;
import com.lannomex.android.mobivisorfiles.common.FileOpener;
import com.lannomex.android.mobivisorfiles.common.base.BaseDialogFragment;
import com.lannomex.android.mobivisorfiles.databinding.DialogDownloadFileBinding;
import com.lannomex.android.mobivisorfiles.events.ProgressEvent;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Filled by the members injector in onCreate; it is null before that point.
     */
    FileJobs presenter;

    EventBus eventBus;

    DialogDownloadFileBinding binding;
    private String path;
    private boolean offline;
    private String date;
    private float size;
    /**
     * Stays null until a progress event reports exactly 100.
     */
    private File downloadedFile;

    /**
     * These argument keys must match the ones read in onCreateView; the offline flag is stored
     * under "is_offline".
     */
    public static DownloadDialogFragment newInstance(String path, String date, boolean offline, float size) {

        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("date", date);
        args.putFloat("size", size);
        args.putBoolean("is_offline", offline);
        DownloadDialogFragment fragment = new DownloadDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getComponent().injectMembers(this);
        // Listens from before its job is queued in onCreateView, so no answer is missed.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach a destroyed fragment.
        eventBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DialogDownloadFileBinding.inflate(inflater, container, false);

        path = getArguments().getString("path");
        date = getArguments().getString("date");
        offline = getArguments().getBoolean("is_offline");
        size = getArguments().getFloat("size");

        // Stays indeterminate until the first progress event supplies a percentage.
        binding.progressBar.setIndeterminate(true);

        binding.actionButton.setOnClickListener(this);
        binding.openButton.setOnClickListener(this);

        // requestFeature has to run before the dialog's content is set, and onCreateView runs
        // before that happens.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Queues a download every time onCreateView runs, using the values just read from the
        // arguments.
        presenter.enqueueDownload(path, offline, date, size);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = size.x;
        // Example: a display 1080 pixels wide gives a dialog 918 pixels wide, and the height wraps
        // the content.
        window.setLayout((int) (width * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Runs on the main thread, so views are updated directly. An empty message is a progress
     * update. Any other message calls cancelDownloads and shows the connection-closed toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDownloadProgressed(ProgressEvent msg) {

        if (msg.getMessage().equals("")) {

            DownloadState state = msg.getProgress();

            binding.progressBar.setIndeterminate(false);
            binding.progressBar.setProgress(state.getProgress());


            // Only exactly 100 counts as finished; any other value, including one above 100, takes
            // the status branch.
            if (state.getProgress() == 100) {

                // Example: "/A/B/f.txt" queues a listing of "/A/B". The path must contain a slash,
                // because lastIndexOf returns -1 otherwise and substring throws
                // StringIndexOutOfBoundsException.
                presenter.enqueueListFiles(path.substring(0, path.lastIndexOf("/")));

                binding.titleText.setText(getResources().getString(R.string.download_finish));
                binding.statusText.setText(getResources().getString(R.string.download_complete));
                binding.setFinished(true);
                downloadedFile = state.getFile();
            } else {
                // The status line is filled with the total and the retry count from the same state
                // object.
                binding.statusText.setText(getResources().getString(R.string.downloaded, state.getTotal(), state.getRetries()));
            }
        } else {
            presenter.cancelDownloads();
            dismiss();
            Toast.makeText(getActivity(), getResources().getString(R.string.connection_closed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {

        if (view == binding.actionButton) {
            // After the download finishes, cancelDownloads is skipped.
            if (!binding.getFinished()) {
                presenter.cancelDownloads();
            }
            dismiss();
        } else if (view == binding.openButton) {
            try {
                // Stamps the open time on the stored record if one exists; the file is opened
                // either way. An IOException shows the unexpected-error toast.
                FileModel fileModel = FileRepository.findByPath(path);
                if (fileModel != null) {
                    fileModel.lastOpenTime = new Date();
                    FileRepository.save(fileModel);
                }
                FileOpener.open(getActivity(), downloadedFile);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            }
            dismiss();
        }
    }
}
