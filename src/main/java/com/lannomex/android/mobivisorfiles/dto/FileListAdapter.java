/*
 * Shows a list of FileInfo entries in a RecyclerView, binding each row through data binding, and
 * turns taps and long presses into events posted on an EventBus. For entries of type "file", it
 * builds a local path from the fragment's current path and the entry name, then asks
 * FileRepository whether a local copy exists and whether it is an offline copy, choosing the
 * status icon accordingly. Known top-level folder names are swapped for localized strings before
 * display.
 */
package com.lannomex.android.mobivisorfiles.dto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.FileRepository;
import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.common.BindingViewHolder;
import com.lannomex.android.mobivisorfiles.databinding.FragmentFilesItemBinding;
import com.lannomex.android.mobivisorfiles.events.FlagUpdateEvent;
import com.lannomex.android.mobivisorfiles.events.FlagWrapperEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    private List<FileInfo> items = new ArrayList<>();
    private EventBus eventBus;
    private Context context;
    private FileBrowserFragment pathHolder;
    /**
     * Registers itself for both click and long click on the row root, so each handler compares the
     * view to the binding root before posting.
     */
    public class FileViewHolder extends BindingViewHolder<FragmentFilesItemBinding> implements View.OnClickListener,View.OnLongClickListener {
        public FileViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v == getBinding().getRoot())
                eventBus.post(new FlagWrapperEvent(getBinding().getFileInfo()));
        }

        @Override
        public boolean onLongClick(View v) {
            if(v == getBinding().getRoot())
            {
                eventBus.post(new FlagUpdateEvent(getBinding().getFileInfo()));
                // Returning true consumes the long press, so the platform does not also deliver a
                // normal click for the same touch.
                return true;
            }

            return false;
        }
    }

    public FileListAdapter(EventBus eventBus, Context context, FileBrowserFragment pathHolder) {
        this.eventBus = eventBus;
        this.context = context;
        this.pathHolder = pathHolder;
    }

    /**
     * Changes only the backing list; the RecyclerView reflects it once the adapter is notified of
     * the change.
     */
    public void clear() {
        items.clear();
    }

    public void addAll(List<FileInfo> filesItems) {
        items.addAll(filesItems);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_files_item, parent, false);

        FileViewHolder viewHolder = new FileViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        holder.getBinding().setFileInfo(items.get(position));
        holder.getBinding().setDisplayName(localizeFolderName(items.get(position).getName()));
        // Reset on every bind because holders are reused for other rows; only the file branch
        // below may set it back to true.
        holder.getBinding().setHasLocalCopy(false);

        if (items.get(position).type.equals("file")) {
            // For example, current path "/Docs" and name "a.txt" give "/Docs/a.txt" with Android's
            // "/" separator.
            String filePath = pathHolder.getCurrentPath() + File.separator + items.get(position).getName();
            if(FileRepository.existsByPath(filePath)) {
                holder.getBinding().setHasLocalCopy(true);
                if(FileRepository.isOfflineFileByPath(filePath))
                {
                    holder.getBinding().statusIcon.setImageResource(R.drawable.ic_baseline_save_alt_24);
                }
                else {
                    holder.getBinding().statusIcon.setImageResource(R.drawable.ic_check);
                }

            }
        }

        // Applies the bound values immediately instead of waiting for the next frame, so the row
        // shows this item's values before it is drawn.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Any name outside the five cases is returned unchanged; the name must be non-null, because a
     * switch on a null String throws NullPointerException.
     */
    private String localizeFolderName(String name)
    {
        switch (name) {
            case "Private":
                name = context.getResources().getString(R.string.private_dir);
                break;
            case "Users":
                name = context.getResources().getString(R.string.user_dir);
                break;
            case "Groups":
                name = context.getResources().getString(R.string.groups_dir);
                break;
            case "Public":
                name = context.getResources().getString(R.string.public_dir);
                break;
            case "Mobile-Photos":
                name = context.getResources().getString(R.string.mobile_photos_dir);
                break;
        }
            return name;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
