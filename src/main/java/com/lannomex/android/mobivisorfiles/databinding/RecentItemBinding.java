/*
 * Binds one row of the recent-files list: a thumbnail, type, name, date, path and size texts, and
 * an offline icon. Each of the five setters stores its value and sets its own dirty bit: name 0x1,
 * size 0x2, type 0x4, path 0x8 and file 0x10. markAllDirty sets 0x20. executeBindings reads and
 * clears these bits under the lock, then updates only the views whose own bit or the rebind-all
 * bit is set. The file model drives the thumbnail, the date text and the offline icon, and each of
 * the four strings drives one text view.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.binding.DataBindingComponent;
import android.binding.ViewDataBinding;

import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.common.FileIcons;
import com.lannomex.android.mobivisorfiles.models.FileModel;

public class RecentItemBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two layouts are found by id into slots 8 and 9; they get no values in
        // executeBindings.
        sViewsWithIds.put(R.id.fileDetailsParentLay, 8);
        sViewsWithIds.put(R.id.container, 9);
    }
    public final ImageView thumbnail;
    public final LinearLayout container;
    public final TextView dateText;
    public final LinearLayout detailsLayout;
    public final TextView typeText;
    public final TextView nameText;
    public final TextView sizeText;
    private final TextView pathText;
    private final ImageView offlineIcon;
    public final RelativeLayout rootLayout;
    private String name;
    private String size;
    private String type;
    private String path;
    private FileModel file;
    /**
     * All bits are set until the first executeBindings() pass, so the row counts as pending from
     * construction.
     */
    private long dirtyFlags = -1;

    public RecentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Indices 0 to 7 are the bound views and 8 and 9 are the id-only layouts, which gives 10
        // slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.container = (LinearLayout) bindings[9];
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[8];
        this.typeText = (TextView) bindings[2];
        this.typeText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.sizeText = (TextView) bindings[6];
        this.sizeText.setTag(null);
        this.pathText = (TextView) bindings[5];
        this.pathText.setTag(null);
        this.offlineIcon = (ImageView) bindings[7];
        this.offlineIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // 0x20 is in every mask of executeBindings(), so this one bit refreshes every view.
            dirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets only bit 0x1, so the next pass rewrites just the name text.
     */
    public void setName(String name) {
        this.name = name;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setSize(String size) {
        this.size = size;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setType(String type) {
        this.type = type;
        synchronized(this) {
            dirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPath(String path) {
        this.path = path;
        synchronized(this) {
            dirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x10 refreshes the thumbnail, the date text and the offline icon together, since all
     * three are derived from the file.
     */
    public void setFile(FileModel file) {
        this.file = file;
        synchronized(this) {
            dirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied into locals once, so the whole pass works from one snapshot of each
        // value.
        java.lang.String name = this.name;
        java.lang.String size = this.size;
        java.lang.String type = this.type;
        java.lang.String path = this.path;
        FileModel file = this.file;
        java.lang.String fileDate = null;
        int offlineIconVisibility = 0;
        boolean fileIsOfflineFile = false;

        if ((dirtyFlags & 0x30l) != 0) {

            // With a null file the date stays null and the offline flag stays false, so the date
            // text is cleared, the icon is hidden and FileIcons.setFileIcon receives null.
            if (file != null) {
                // read file.date
                fileDate = file.date;
                // read file.isOfflineFile
                fileIsOfflineFile = file.isOfflineFile;
            }
            if ((dirtyFlags & 0x30l) != 0) {
                if (fileIsOfflineFile) {
                        dirtyFlags |= 0x80l;
                }
                else {
                        dirtyFlags |= 0x40l;
                }
            }

                // a gone icon frees its space.
                offlineIconVisibility = fileIsOfflineFile ? View.VISIBLE : View.GONE;
        }
        // Example: after only setFile the flags are 0x10. 0x10 & 0x30 is non-zero, so this block
        // runs, while the masks 0x24, 0x21, 0x22 and 0x28 all give zero and no other text changes.
        if ((dirtyFlags & 0x30l) != 0) {

            FileIcons.setFileIcon(this.thumbnail, file);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, fileDate);
            this.offlineIcon.setVisibility(offlineIconVisibility);
        }
        // Each mask joins a field bit with the rebind-all bit; 0x24 is type (0x4) or 0x20.
        if ((dirtyFlags & 0x24l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, type);
        }
        if ((dirtyFlags & 0x21l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x22l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, size);
        }
        if ((dirtyFlags & 0x28l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.pathText, path);
        }
    }
    public static RecentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a view whose tag is not the fragment_recent_item layout tag.
        if (!"layout/fragment_recent_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecentItemBinding(bindingComponent, view);
    }
}
