/*
 * Wraps the views of the fragment_offline_item layout and binds four variables: title, subtitle,
 * details and a FileModel. Each setter sets its own bit (title 0x1, subtitle 0x2, details 0x4,
 * file 0x8) and requests a rebind. executeBindings tests each bit together with the full-refresh
 * bit 0x10 and updates only the views that depend on it. The file drives both the icon, through
 * FileIcons.setFileIcon, and the date text, taken from file.date.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.binding.DataBindingComponent;
import android.binding.ViewDataBinding;
import android.view.View;

import com.lannomex.android.mobivisorfiles.R;

public class FragmentOfflineItemBinding extends ViewDataBinding  {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Three views are found by id into slots 6 to 8; slots 0 to 5 hold the root, the icon and
        // the four text views.
        viewsWithIds.put(R.id.fileDetailsParentLay, 6);
        viewsWithIds.put(R.id.container, 7);
        viewsWithIds.put(R.id.removeOfflineFile, 8);
    }
    // views
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView dateText;
    public final android.widget.LinearLayout fileDetailsParentLayout;
    public final android.widget.TextView sizeText;
    public final android.widget.TextView nameText;
    private final android.widget.TextView detailsText;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView removeOfflineButton;
    // variables
    private String title;
    private String subtitle;
    private String details;
    private com.lannomex.android.mobivisorfiles.models.FileModel file;

    public FragmentOfflineItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots; each cast below must match the type of the view at that slot, or
        // construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[7];
        this.dateText = (android.widget.TextView) bindings[4];
        this.dateText.setTag(null);
        this.fileDetailsParentLayout = (android.widget.LinearLayout) bindings[6];
        this.sizeText = (android.widget.TextView) bindings[2];
        this.sizeText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.detailsText = (android.widget.TextView) bindings[5];
        this.detailsText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.removeOfflineButton = (android.widget.ImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 sits above the four variable bits and is part of every mask in executeBindings,
            // so a full refresh updates all five bound views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDetails(String Details) {
        this.details = Details;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setFile(com.lannomex.android.mobivisorfiles.models.FileModel File) {
        this.file = File;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under one lock means a setter called during the pass sets its
            // bit again and causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        java.lang.String fileDate = null;
        java.lang.String details = this.details;
        com.lannomex.android.mobivisorfiles.models.FileModel file = this.file;

            // 0x18 is the file bit plus the full-refresh bit; fileDate stays null when file is
            // null, so dateText is cleared rather than file.date being read from null.
            if ((dirtyFlags & 0x18L) != 0) {
                if(file != null) {
                        // read file.date
                    fileDate = file.date;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The icon is updated even when file is null; what is drawn in that case depends on
            // FileIcons.setFileIcon.
            com.lannomex.android.mobivisorfiles.common.FileIcons.setFileIcon(this.icon, file);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, fileDate);
        }
        // The subtitle goes to sizeText. Example: setSubtitle alone leaves the flags at 0x2, which
        // passes only the 0x12 mask, so only sizeText is rewritten on that pass.
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, subtitle);
        }
        // The title goes to nameText and is rewritten only for bit 0x1 or a full refresh.
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, title);
        }
        // detailsText is private, so the details string reaches it only through setDetails and
        // this step.
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailsText, details);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public static FragmentOfflineItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is null or names another layout throws here instead of being bound.
        if (!"layout/fragment_offline_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOfflineItemBinding(bindingComponent, view);
    }
}
