/*
 * Shows a dialog with a progress bar while an upload runs, listening on the EventBus for an
 * OperationResultEvent. On success the bar fills, the binding is marked finished and the folder
 * given as the "path" argument is listed again; on failure the error key is shown as a toast,
 * localized when a matching string resource exists. The action button cancels pending uploads
 * unless the result was a success, then closes the dialog.
 */
package com.lannomex.android.mobivisorfiles.dto;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.lannomex.android.mobivisorfiles.common.base.BaseDialogFragment;
import com.lannomex.android.mobivisorfiles.databinding.DialogUploadFileBinding;
import com.lannomex.android.mobivisorfiles.events.OperationResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

public class UploadDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @Inject
    EventBus eventBus;
    @Inject
    FileJobs fileJobs;

    private String filePath;
    DialogUploadFileBinding binding;

    /**
     * Creates a new instance with the given path as its "path" argument.
     */
    public static UploadDialogFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path" , path);

        UploadDialogFragment f = new UploadDialogFragment();
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onStart registers with eventBus, so the field is already
        // set by then.
        getComponent().injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DialogUploadFileBinding.inflate(inflater,container,false);
        binding.actionButton.setOnClickListener(this);
        filePath = getArguments().getString("path");
        binding.progressBar.setIndeterminate(true);

        // The no-title feature must be requested before the dialog's content is set, which is why
        // it happens here in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means results arriving while the
        // dialog is stopped are not received.
        eventBus.register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        Point size = new Point();

        android.view.Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // Width is 85 percent of the display width, e.g. 1080 pixels gives 918; height follows the
        // content.
        int width = (int) (size.x * 0.85);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploaded(OperationResultEvent event)
    {
        if(event.isSuccess())
        {
            binding.progressBar.setIndeterminate(false);
            binding.progressBar.setProgress(100);
            binding.setFinished(true);

            // filePath holds the "path" argument, so this enqueues a listing of that same folder.
            fileJobs.enqueueListFiles(filePath);
        }
        else {
            Toast.makeText(getContext(),getLocalizedString(getActivity(),event.getError(),"string"),Toast.LENGTH_SHORT).show();
        }
    }

    public static String getLocalizedString(Context context,String key,String type)
    {
        try {
            int id = context.getResources().getIdentifier(key,type, context.getPackageName());
            // getIdentifier returns 0 when no resource of that name and type exists, and then the
            // raw key is returned instead.
            return id != 0 ? context.getString(id) : key;
        }
        catch (Exception ex)
        {
            return key;
        }
    }

    @Override
    public void onClick(View v) {
        if(v == binding.actionButton)
        {
            // After a successful result this skips the cancel, and the click only runs dismiss().
            if(!binding.getFinished())
             fileJobs.cancelUploads();

            dismiss();
        }
    }
}
