/*
 * Lists locally stored files in a RecyclerView. Each row is filled through data binding with a
 * folder title, a file name and a formatted size. Taps do not act directly: a row tap posts a
 * FileModelEvent and the remove button posts a FileDetailEvent on the shared EventBus. The adapter
 * keeps the list reference it was given, and the row count is read from that list.
 */
package com.lannomex.android.mobivisorfiles.dto;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.common.BindingViewHolder;
import com.lannomex.android.mobivisorfiles.databinding.FragmentOfflineItemBinding;
import com.lannomex.android.mobivisorfiles.events.FileDetailEvent;
import com.lannomex.android.mobivisorfiles.events.FileModelEvent;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter for offline files
 */
public class OfflineFilesAdapter extends RecyclerView.Adapter<OfflineFilesAdapter.ItemViewHolder> {

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The viewType argument, named position here, is passed through and ignored, because there
        // is only one row layout.
        return inflateViewHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        bindItem(itemViewHolder, position);
    }

    public class ItemViewHolder extends BindingViewHolder<FragmentOfflineItemBinding> {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The constructor assigns this list by reference, so changes made through it show up in
     * getItemCount and in later binds.
     */
    public List<FileModel> files;
    private org.greenrobot.eventbus.EventBus eventBus;

    public OfflineFilesAdapter(List<FileModel> files, org.greenrobot.eventbus.EventBus eventBus) {
        this.files = files;
        this.eventBus = eventBus;
    }

    public ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_offline_item, parent, false);

        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        final FileModel fileModel = files.get(position);
        String serverPath = fileModel.serverPath;
        // For "/docs/a/report.pdf", the subtitle is "report.pdf" and the title is "docs/a". A file
        // at the root, "/report.pdf", gets an empty title.
        String subtitle = serverPath.substring(serverPath.lastIndexOf("/") + 1);
        // When lastIndexOf is 0 or -1, Math.max raises the end index to 1, so substring(1, 1)
        // returns "" instead of throwing.
        String title = serverPath.substring(1, Math.max(1, serverPath.lastIndexOf("/")));
        holder.getBinding().setFile(fileModel);
        holder.getBinding().setSubtitle(subtitle);
        holder.getBinding().setTitle(title);
        holder.getBinding().setDetails(formatSize(fileModel.totalFileSize));
        // Applies the new values at once, so a recycled row does not briefly show the previous
        // file.
        holder.getBinding().executePendingBindings();

        // Both listeners are set again on every bind, so each one posts the file now shown in that
        // row.
        holder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(new FileModelEvent(fileModel));
            }
        });

        holder.getBinding().removeOfflineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(new FileDetailEvent(fileModel));
            }
        });

    }   // end binViewHolder

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Divides by 1024 for KB and again for MB once the value reaches 1024 KB: 1572864 gives 1.5
     * MB, and 512 gives 0.5 KB. There is no larger unit. The "##.##" pattern keeps at most two
     * decimals, and DecimalFormat uses the default locale's separator.
     */
    public String formatSize(float initSize) {
        float size = initSize / 1024f;
        String metric = " KB";
        if (size >= 1024) {
            size = size / 1024f;
            metric = " MB";
        }
        DecimalFormat df = new DecimalFormat("##.##");
        return df.format(size) + metric;
    }
}
