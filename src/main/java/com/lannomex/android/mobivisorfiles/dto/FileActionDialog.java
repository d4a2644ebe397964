/*
 * Offers delete, rename and offline-toggle actions for one file or folder. newInstance stores the
 * path, the directory flag, the date and the size, plus whether the path is already marked
 * offline, which is false for folders. onCreateView reads them back, passes the flags to the
 * binding and wires the three buttons. The offline action either flips the stored record or, when
 * there is none, posts a download request event, and then queues a listing of the parent folder.
 * Rename and delete each open a follow-up alert and close this dialog straight away, then act
 * through the presenter's queue methods and FileRepository.
 */
package com.lannomex.android.mobivisorfiles.dto;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lannomex.android.mobivisorfiles.FileRepository;
import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.common.base.BaseDialogFragment;
import com.lannomex.android.mobivisorfiles.databinding.DialogFileOperationsBinding;
import com.lannomex.android.mobivisorfiles.events.DownloadProgressEvent;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import org.greenrobot.eventbus.EventBus;

public class FileActionDialog extends BaseDialogFragment implements View.OnClickListener {

    FileJobs presenter;

    EventBus eventBus;

    private String path, date;
    private boolean isDirectory;
    private float size;

    DialogFileOperationsBinding binding;

    public static FileActionDialog newInstance(String path, boolean isDirectory, String date, float size) {

        Bundle args = new Bundle();
        args.putString("path", path);
        args.putBoolean("is_directory", isDirectory);
        args.putString("date", date);
        args.putFloat("size", size);
        // The offline lookup runs when the dialog is built, not when it is shown, so the flag
        // reflects the store at that moment; folders skip the lookup and store false.
        args.putBoolean("is_Offline", !isDirectory ? FileRepository.isOfflineFileByPath(path): false);
        FileActionDialog fragment = new FileActionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getComponent().injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DialogFileOperationsBinding.inflate(inflater, container, false);

        path = getArguments().getString("path");
        isDirectory = getArguments().getBoolean("is_directory");
        date = getArguments().getString("date");
        size = getArguments().getFloat("size");

        binding.setHideOptions(isDirectory);
        binding.setOffline(getArguments().getBoolean("is_Offline"));

        binding.deleteButton.setOnClickListener(this);
        binding.offlineButton.setOnClickListener(this);
        binding.renameButton.setOnClickListener(this);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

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
        window.setLayout((int) (width * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View view) {

        if (view == binding.deleteButton) {

            showDeleteDialog();

        } else if (view == binding.renameButton) {

            showRenameDialog();

        } else if (view == binding.offlineButton) {

            // The record is matched on the path plus the date. A match has its offline flag
            // flipped, so a second tap undoes the first.
            FileModel fileModel = FileRepository.findByPathAndServer(path, date);

            if (fileModel != null) {
                fileModel.isOfflineFile = !fileModel.isOfflineFile;
                FileRepository.save(fileModel);
            } else {
                // With no stored record, a DownloadProgressEvent carrying the path, the directory
                // flag, true, the date and the size is posted on the bus.
                eventBus.post(new DownloadProgressEvent(path, isDirectory, true, date, size));
            }
            dismiss();
            // Example: "/Public/a.pdf" gives the parent "/Public"; the listing is queued in both
            // branches.
            String parent = path.substring(0, path.lastIndexOf("/"));
            presenter.enqueueListFiles(parent);
        }

    }

    public void showRenameDialog() {

        final EditText input = new EditText(getContext());
        // The box starts with the last path segment, e.g. "a.pdf" for "/Public/a.pdf", with the
        // cursor at the end.
        input.setText(path.substring(path.lastIndexOf("/") + 1));
        input.setSelection(input.length());

        AlertDialog.Builder builder;

        // The Material alert theme exists from API 21, and older versions use the builder's
        // default theme.
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }

        builder.setTitle(getResources().getString(R.string.dialog_title));
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                String name = input.getText().toString();
                // Rejects an empty name or one that contains a slash, so the item stays in its
                // folder; "b.pdf" turns "/Public/a.pdf" into "/Public/b.pdf". No other characters
                // are checked.
                if (!name.isEmpty() && !name.contains("/")) {
                    String newPath = path.substring(0, path.lastIndexOf("/"));
                    newPath += "/" + name;
                    presenter.enqueueRename(path, newPath, isDirectory);
                } else {
                    Toast.makeText(((Dialog) di).getContext(), R.string.invalid_name_format, Toast.LENGTH_SHORT).show();
                }
            }
        });
        input.setTextColor(Color.WHITE);
        builder.setView(input);
        builder.setIcon(R.mipmap.ic_rename);
        builder.show();
        // This fragment is dismissed as soon as the alert is shown, but the alert's listener still
        // reads path, isDirectory and presenter from it.
        dismiss();
    }

    public void showDeleteDialog() {

        AlertDialog.Builder builder;

        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }

        if(isDirectory)
            builder.setTitle(getResources().getString(R.string.remove_dialog_folder, path.substring(path.lastIndexOf("/") + 1)));
        else
            builder.setTitle(getResources().getString(R.string.remove_dialog_file, path.substring(path.lastIndexOf("/") + 1)));

        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {

                // The delete job is queued first. Local data then goes by path for folders, and
                // for files only when a record matching the path and date exists.
                presenter.enqueueDeleteJob(path);
                if (isDirectory) {
                    FileRepository.deleteByPath(path);
                } else {
                    FileModel model = FileRepository.findByPathAndServer(path, date);
                    if(model != null){
                        FileRepository.deleteFile(model);
                    }
                }

                dismiss();
            }
        });
        // Cancel has no listener, so it only closes the alert.
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.show();
        dismiss();
    }
}
