/*
 * Binds a list of FileItem rows to a RecyclerView and turns a click on a row or its icon into a
 * confirmation dialog chosen by the item's depth. Each dialog button calls back into this adapter.
 * The adapter writes the change to PrefManager, AutoUploadManager or FileRepository, edits the
 * shared FileItem in place and calls notifyItemChanged. onBindViewHolder then redraws that row
 * from the edited item. Depth 1 logs out, depth 2 cleans the cache, depths 3 and 4 switch photo
 * and video auto upload, and depth 5 picks the upload network.
 */
package com.lannomex.android.mobivisorfiles;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.lannomex.android.mobivisorfiles.common.BindingViewHolder;
import com.lannomex.android.mobivisorfiles.common.AutoUploadUtils;
import com.lannomex.android.mobivisorfiles.databinding.FragmentInfoItemBinding;
import com.lannomex.android.mobivisorfiles.models.FileItem;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import java.util.Calendar;
import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoViewHolder> {
    /**
     * The caller's list is stored as given, so the in-place edits made by clearCache,
     * setAutoUpload and setWifiOnly are visible to whoever passed the list in.
     */
    private List<FileItem> items;
    /**
     * Used to build dialogs, read strings, open PrefManager and start LoginActivity.
     */
    private Context context;


    public InfoAdapter(List<FileItem> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public InfoAdapter.InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_info_item, parent ,false);
        return new InfoAdapter.InfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(InfoAdapter.InfoViewHolder holder, final int position)
    {
        // position is captured at bind time, and every dialog opened from this row later edits the
        // item at that index.
        final FileItem item = items.get(position);
        ImageView icon = holder.getBinding().itemIcon;
        holder.getBinding().setName(item.name);
        holder.getBinding().setPath(item.path);
        // Depths 3 to 5 make the whole row clickable. Other depths react only through the icon
        // below, so a recycled view first drops the click of the row it showed before.
        holder.getBinding().itemLayout.setOnClickListener(null);
        holder.getBinding().itemLayout.setClickable(false);
        // The three row listeners for depths 3, 4 and 5 are identical and pass the depth through
        // to showDialog, which picks the dialog.
        if (item.depth == 3)
            holder.getBinding().itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(item.depth, position);
                }
            });
        if (item.depth == 4)
            holder.getBinding().itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(item.depth, position);
                }
            });
        if (item.depth == 5)
            holder.getBinding().itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(item.depth, position);
                }
            });
        // Only directory items get a visible, clickable icon, so the depth 1 and 2 actions are
        // reached through the icon alone.
        if (item.isDirectory) {
            icon.setVisibility(View.VISIBLE);
            // The icon matches the dialog that showDialog opens for the same depth: logout for 1
            // and delete for 2.
            if (item.depth == 1) {
                icon.setImageResource(R.drawable.ic_logout);
            } else if (item.depth == 2) {
                icon.setImageResource(R.drawable.ic_delete);
            }
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(item.depth, position);
                }
            });
        } else {
            // A row bound again after cleaning, or a recycled view, drops the icon and its click.
            icon.setVisibility(View.GONE);
            icon.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class InfoViewHolder extends BindingViewHolder<FragmentInfoItemBinding> {
        public InfoViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Marks the cache row as emptied. For example, a row showing "12 MB" becomes "0 KB" with
     * isDirectory false, so the next bind hides its icon and the clean dialog cannot be opened
     * again from it.
     */
    public void clearCache(int position){
        items.get(position).path = "0 KB";
        items.get(position).isDirectory = false;
        notifyItemChanged(position);
    }

    /**
     * isPhoto selects the photo or video preference pair. The row label and the global auto upload
     * state then follow enabled, whichever type was changed.
     */
    public void setAutoUpload(int position, boolean enabled, boolean isPhoto){
        PrefManager session = new PrefManager(context);
        if(isPhoto){
            session.setSendPhoto(enabled);
            if(!enabled){
                new AutoUploadManager().deleteByType("image");
                // An accept time of 0 goes with disabling. Enabling stores the current epoch
                // milliseconds instead.
                session.setImageSyncAcceptTime(0);
            }else{
                session.setImageSyncAcceptTime(Calendar.getInstance().getTimeInMillis());
            }
        }else{
            session.setSendVideo(enabled);
            if(!enabled){
                new AutoUploadManager().deleteByType("video");
                session.setVideoSyncAcceptTime(0);
            }else{
                session.setVideoSyncAcceptTime(Calendar.getInstance().getTimeInMillis());
            }
        }
        // The shared auto upload mechanism is turned on only when it is not already enabled, so
        // repeated "yes" answers do not enable it twice.
        if(enabled){
            items.get(position).path = context.getString(R.string.enabled);
            if (!AutoUploadUtils.isEnabled(context)) AutoUploadUtils.enable(context);
        }else{
            items.get(position).path = context.getString(R.string.disabled);
            // This runs after the type-specific deleteByType call above, so disabling either type
            // ends with deleteAll.
            new AutoUploadManager().deleteAll();
        }
        notifyItemChanged(position);
    }

    /**
     * Stores the network preference and sets the row label to the matching string, only_wifi or
     * wifi_and_mobile, which are also the dialog button captions.
     */
    public void setWifiOnly(int position, boolean wifiOnly) {
        PrefManager prefManager = new PrefManager(context);
        prefManager.setAutoUploadOnlyWifi(wifiOnly);
        if(wifiOnly){
            items.get(position).path = context.getString(R.string.only_wifi);
        }else{
            items.get(position).path = context.getString(R.string.wifi_and_mobile);
        }
        notifyItemChanged(position);
    }

    /**
     * Builds and shows one dialog per depth from 1 to 5. For any other depth the builder is shown
     * with no title, message or buttons.
     */
    public void showDialog(int depth, final int position){

        android.support.v7.app.AlertDialog.Builder dialog;
        // From Lollipop on, the dialog uses the platform Material alert theme. Older devices use
        // the builder's default theme.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            dialog = new android.support.v7.app.AlertDialog.Builder(context,android.R.style.Theme_Material_Dialog_Alert);
        }else{
            dialog = new android.support.v7.app.AlertDialog.Builder(context);
        }
        if (depth == 1) {
            dialog.setTitle(context.getResources().getString(R.string.logout_dialog_title));
            dialog.setIcon(R.drawable.ic_logout);
            dialog.setPositiveButton(context.getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logout order: cached files are deleted first, then queued uploads and all
                    // preferences are cleared, and finally LoginActivity starts.
                    FileRepository.deleteCachedFiles(false);
                    new AutoUploadManager().deleteAll();
                    new PrefManager(context).clear();
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK drops the current task, so Back cannot return to
                    // the logged-out screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            });
            dialog.setNegativeButton(context.getResources().getString(R.string.cancel), null);
        }else if (depth == 2) {
            dialog.setTitle(context.getResources().getString(R.string.clean_cache_dialog_title));
            dialog.setIcon(R.drawable.ic_delete);
            dialog.setMessage(context.getResources().getString(R.string.clean_cache_dialog_message));
            dialog.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // After the cached files are deleted, each offline file is saved again with
                    // lastOpenTime set to null, so no saved record keeps a last-open time.
                    FileRepository.deleteCachedFiles(true);
                    List<FileModel> offlineFiles = FileRepository.getOfflineFiles();
                    if (offlineFiles != null) {
                        for (FileModel model : offlineFiles) {
                            model.lastOpenTime = null;
                            FileRepository.save(model);
                        }
                    }
                    // The label is updated only after the repository work finishes on this click,
                    // so the row shows "0 KB" only once that work is done.
                    clearCache(position);
                    Toast.makeText(context, context.getString(R.string.cache_cleaned), Toast.LENGTH_SHORT).show();
                }
            });
            dialog.setNegativeButton(context.getResources().getString(R.string.cancel), null);
        }
        else if (depth == 3) {
            dialog.setTitle(context.getResources().getString(R.string.information_auto_upload_photo));
            dialog.setMessage(context.getResources().getString(R.string.auto_upload_photo_dialog_message));
            dialog.setPositiveButton(context.getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setAutoUpload(position, true, true);
                }
            });
            dialog.setNegativeButton(context.getResources().getString(R.string.no_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setAutoUpload(position, false, true);
                }
            });
        } else if (depth == 4) {
            dialog.setTitle(context.getResources().getString(R.string.information_auto_upload_video));
            dialog.setMessage(context.getResources().getString(R.string.auto_upload_video_dialog_message));
            dialog.setPositiveButton(context.getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                setAutoUpload(position, true, false);
                }
            });
            dialog.setNegativeButton(context.getResources().getString(R.string.no_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setAutoUpload(position, false, false);
                }
            });
        } else if (depth == 5) {
            dialog.setTitle(context.getResources().getString(R.string.information_auto_upload_network_preference));
            dialog.setMessage(context.getResources().getString(R.string.auto_upload_network_dialog_message));
            dialog.setPositiveButton(context.getResources().getString(R.string.only_wifi), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setWifiOnly(position, true);
                }
            });
            dialog.setNegativeButton(context.getResources().getString(R.string.wifi_and_mobile), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setWifiOnly(position, false);
                }
            });
        }
        // The dialog is shown on every call, whatever depth was passed in.
        dialog.show();
    }
}
