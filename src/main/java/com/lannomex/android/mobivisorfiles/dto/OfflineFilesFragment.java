/*
 * Shows the stored offline files and decides, per tap, whether to open the local copy or ask the
 * server first. A tap arrives as a FileModelEvent. Online, fileStore.enqueueServerHasFile starts a
 * check that a SessionEvent answers later; offline, the file opens at once. The SessionEvent
 * handler drops a file the server reports removed, shows a download dialog when the server date
 * differs, or opens the copy. All handlers run on the main thread, only between onStart and
 * onStop, and the removal paths edit the adapter's files list in place.
 */
package com.lannomex.android.mobivisorfiles.dto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lannomex.android.mobivisorfiles.FileRepository;
import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.common.FileOpener;
import com.lannomex.android.mobivisorfiles.common.base.BaseFragment;
import com.lannomex.android.mobivisorfiles.databinding.FragmentOfflineBinding;
import com.lannomex.android.mobivisorfiles.events.FileDetailEvent;
import com.lannomex.android.mobivisorfiles.events.FileModelEvent;
import com.lannomex.android.mobivisorfiles.events.SessionEvent;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineFilesFragment extends BaseFragment  {

    FragmentOfflineBinding binding;

    private OfflineFilesAdapter adapter;

    /**
     * Package-private, like fileStore, so OfflineFilesMembersInjector can assign it during
     * onCreate.
     */
    EventBus eventBus;

    FileJobs fileStore;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        OfflineFilesFragment fragment = new OfflineFilesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run first, because onStart and onCreateView both use eventBus.
        getComponent().injectMembers(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOfflineBinding.inflate(inflater, container, false);
        // On null, the adapter is built but never attached, and the count is 0.
        List<FileModel> files = FileRepository.getOfflineFiles();

        adapter = new OfflineFilesAdapter(files, eventBus);

        if (files != null) {
            binding.offlineFileList.setAdapter(adapter);
            binding.setCount(files.size());
        } else {
            binding.setCount(0);
        }

        setContentView(binding.offlineFileList);
        setProgressView(binding.progressBar);
        showProgress(false);

        return binding.getRoot();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerHasFileEvent(SessionEvent event){


        // Hides the progress shown when the check was enqueued, whatever the outcome.
        showProgress(false);
        ServerFileInfo s = event.getServerFile();
        // The record is matched by the server file's name, so the server must return the enqueued
        // path. A null server file ends in the error toast.
        FileModel fileModel = s != null ? FileRepository.findByPath(s.getName()) : null;

        if (fileModel != null && s != null) {

            if (s.isRemoved()) {
                Toast.makeText(getContext(),getString(R.string.does_not_exist),Toast.LENGTH_SHORT).show();
                // After the record is deleted, the first entry with the same id is removed, the
                // list is redrawn and the count is re-read from the adapter.
                FileRepository.deleteFile(fileModel);
                for (int i = 0; i < this.adapter.files.size(); i++) {


                    if ( fileModel.id == this.adapter.files.get(i).id){
                        this.adapter.files.remove(i);
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                }
                binding.setCount(this.adapter.getItemCount());
            } else {


                // The dates are compared as text, so fileModel.date must hold the yyyy-MM-dd
                // HH:mm:ss form that getFormattedDate gives. Any difference, earlier or later,
                // opens the dialog.
                if (!fileModel.date.equals(s.getFormattedDate())){


                    DownloadDialogFragment dialog = com.lannomex.android.mobivisorfiles.dto.DownloadDialogFragment.newInstance(fileModel.serverPath,s.getFormattedDate(),fileModel.isOfflineFile,s.size);

                    // Not cancelable, so a back press or an outside touch does not dismiss it.
                    dialog.setCancelable(false);
                    dialog.show(this.getFragmentManager(),"FileDownloadProgresslDialog");
                } else {
                    openFile(fileModel);
                }

            }

        } else {
            // Also reached when no stored record matches the name.
            Toast.makeText(getContext(),getString(R.string.unexpected_error),Toast.LENGTH_SHORT).show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineClickedEvent(FileModelEvent event){

        ConnectivityManager cm = (ConnectivityManager) this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {

            showProgress(true);
            // Only the server path goes out; the answer comes back later to onServerHasFileEvent.
            fileStore.enqueueServerHasFile(event.getFileModel().serverPath);


        } else {
            // Offline, the local copy opens with no freshness check.
            openFile(event.getFileModel());
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineRemovedEvent(FileDetailEvent event){

        FileModel fileModel = event.getFileModel();
        // Unlike the server-removed case, the record stays in the repository with isOfflineFile
        // cleared. Only its row leaves this list, and the count follows.
        fileModel.isOfflineFile = false;
        FileRepository.save(fileModel);
        for (int i = 0; i < this.adapter.files.size(); i++) {


            if ( fileModel.id == this.adapter.files.get(i).id){
                this.adapter.files.remove(i);
                this.adapter.notifyDataSetChanged();
                break;
            }
        }
        binding.setCount(this.adapter.getItemCount());

    }

    /**
     * lastOpenTime is saved before opening, so the stamp stays even when the open fails. An
     * IOException shows the unexpected-error toast.
     */
    private void openFile(FileModel fileModel){
        fileModel.lastOpenTime = new Date();
        FileRepository.save(fileModel);
        try {
            FileOpener.open(getActivity(),new File(fileModel.localPath));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(),getString(R.string.unexpected_error),Toast.LENGTH_SHORT).show();
        }
    }

}
