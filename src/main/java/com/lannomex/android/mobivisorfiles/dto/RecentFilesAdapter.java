/*
 * Turns the FileModel list supplied by RecentFilesFragment into rows inflated from
 * fragment_recent_item. Each bind splits serverPath into a name and a folder, formats the size and
 * the last-open time, and wires a tap to post a FileSelectEvent that the fragment handles. files
 * is public, and the fragment shrinks it directly and then calls notifyDataSetChanged.
 */
package com.lannomex.android.mobivisorfiles.dto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.common.BindingViewHolder;
import com.lannomex.android.mobivisorfiles.databinding.RecentItemBinding;
import com.lannomex.android.mobivisorfiles.events.FileSelectEvent;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentFilesAdapter extends RecyclerView.Adapter<RecentFilesAdapter.RecentViewHolder> {

    public List<FileModel> files;

    private EventBus eventBus;
    private Context context;

    public RecentFilesAdapter(List<FileModel> files, EventBus eventBus, Context context) {
        this.files = files;
        this.eventBus = eventBus;
        this.context = context;
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }


    public RecentViewHolder inflateViewHolder(ViewGroup parent, int viewType){

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_recent_item, parent, false);
        return new RecentViewHolder(view);

    }

    public void bindItem(RecentViewHolder holder, int position){

        final FileModel model= files.get(position);
        float size = model.totalFileSize;
        Date date = model.lastOpenTime;
        // name is the text after the last "/", and path is the text between the first character
        // and that "/". Example: "/docs/a.pdf" gives "a.pdf" and "docs"; "/a.pdf" gives "".
        String name = model.serverPath.substring(model.serverPath.lastIndexOf("/")+1);
        String path = model.serverPath.substring(1,Math.max(1, model.serverPath.lastIndexOf("/")));

        holder.getBinding().setFile(model);
        holder.getBinding().setType(name);
        holder.getBinding().setName(path);
        holder.getBinding().setPath(this.formatSize(size));
        holder.getBinding().setSize(this.formatDate(date));
        // Applies the bound values now, so a recycled row does not show the previous item for a
        // frame.
        holder.getBinding().executePendingBindings();

        // A new listener is set on each bind with that position's model, so a recycled row posts
        // the file it now shows.
        holder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(new FileSelectEvent(model));
            }
        });

    }

    public String formatSize(float size){

        // The size is divided once for KB and again for MB, switching at 1024 KB, and "##.##"
        // keeps up to two decimals without trailing zeros. Example: 1536 gives 1.5 KB, while
        // 3145728 gives 3072 KB, which is not below 1024, so it shows as 3 MB.
        float kiloByte = size / 1024;
        if(kiloByte < 1024){
            DecimalFormat precision = new DecimalFormat("##.##");
            return precision.format(kiloByte) + " KB";
        }else{
            float megaByte = kiloByte / 1024;
            DecimalFormat precision = new DecimalFormat("##.##");
            return precision.format(megaByte) + " MB";
        }

    }

    public String formatDate(Date d){

        // Uses the same pattern as ServerFileInfo.getFormattedDate, in the default locale and time
        // zone. The result is the last_seen text, a space, then the time.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return context.getString(R.string.last_seen) + " " + s.format(d);
    }

    public class RecentViewHolder extends BindingViewHolder<RecentItemBinding> {

        public RecentViewHolder(View view){
            super(view);
        }
    }
}
