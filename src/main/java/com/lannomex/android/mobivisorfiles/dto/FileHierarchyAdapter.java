/*
 * Shows the current folder path as a breadcrumb row. clearPath and addPathSegments fill the
 * segment list, but neither notifies the adapter. There is always one more item than there are
 * segments: item 0 is the root label, and item k shows segment k-1. Tapping an item trims every
 * segment after it, redraws the row and posts a MessageEvent with the rebuilt path, which is empty
 * for the root.
 */
package com.lannomex.android.mobivisorfiles.dto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.common.BindingViewHolder;
import com.lannomex.android.mobivisorfiles.databinding.FilesHiearchyItemBinding;
import com.lannomex.android.mobivisorfiles.events.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileHierarchyAdapter extends RecyclerView.Adapter {

    /**
     * Path segments in order from the root; a click joins them with a leading "/" each, e.g.
     * [Public, Docs] gives "/Public/Docs".
     */
    private List<String> pathSegments;
    private Context context;
    private EventBus eventBus;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHierarchyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((HierarchyViewHolder) holder, position);
    }

    public FileHierarchyAdapter(Context context, EventBus eventBus) {
        this.pathSegments = new ArrayList<>();
        this.eventBus = eventBus;
        this.context = context;
    }

    public void clearPath() {
        this.pathSegments.clear();
    }

    public void addPathSegments(List<String> pathSegments) {
        this.pathSegments.addAll(pathSegments);
    }

    public HierarchyViewHolder createHierarchyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_hiearchy_item, parent, false);
        return new HierarchyViewHolder(view);
    }

    public void bindViewHolder(HierarchyViewHolder holder, int position) {

        SpannableString content;

        // Position 0 is the fixed root label with hidden set to true; every other position reads
        // pathSegments one index lower.
        if (position == 0) {
            holder.getBinding().setLabel(context.getResources().getString(R.string.files));
            holder.getBinding().setHidden(true);
            content = new SpannableString(context.getResources().getString(R.string.files));
        }else{
            holder.getBinding().setLabel(localizeName(pathSegments.get(position - 1)));
            holder.getBinding().setHidden(false);
            content = new SpannableString(localizeName(pathSegments.get(position - 1)));
        }

        // Underlines the whole label, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        holder.getBinding().fileButton.setText(content);

        // Applies the label and hidden values now rather than on a later frame, so a reused row
        // never shows its previous label.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Maps five exact folder names to localized strings. Any other name, including one in
     * different case such as "public", is returned unchanged.
     */
    private String localizeName(String s) {

        switch (s) {

            case "Private" :
                s = context.getResources().getString(R.string.private_dir);
                break;

            case "Users" :
                s = context.getResources().getString(R.string.user_dir);
                break;

            case "Groups" :
                s = context.getResources().getString(R.string.groups_dir);
                break;

            case "Public" :
                s = context.getResources().getString(R.string.public_dir);
                break;

            case "Mobile-Photos" :
                s = context.getResources().getString(R.string.mobile_photos_dir);
                break;

            default:
                break;
        }

        return s;
    }

    @Override
    public int getItemCount() {
        // Example: two segments give three items, the root plus one per segment.
        return pathSegments.size() + 1;
    }

    public class HierarchyViewHolder extends BindingViewHolder<FilesHiearchyItemBinding> implements View.OnClickListener {

        public HierarchyViewHolder(View itemView) {
            super(itemView);
            getBinding().fileButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.fileButton) {

                // When getAdapterPosition() is 0 this is the root entry: an empty path is posted and every segment
                // is dropped.
                if (getAdapterPosition() == 0) {
                    eventBus.post(new MessageEvent(""));
                    pathSegments.clear();
                    FileHierarchyAdapter.this.notifyDataSetChanged();
                } else {

                    String result = "";

                    // With getAdapterPosition() equal to k, the first k segments form the path and the rest are
                    // dropped. Segments [A, B, C] with k = 2 give "/A/B" and leave [A, B].
                    for (int index = 0; index < getAdapterPosition(); index++) {

                        result += "/" + pathSegments.get(index);
                    }

                    // Clearing the subList view removes those entries from pathSegments itself.
                    pathSegments.subList(getAdapterPosition(), pathSegments.size()).clear();
                    FileHierarchyAdapter.this.notifyDataSetChanged();
                    eventBus.post(new MessageEvent(result));
                }
            }
        }
    }
}
