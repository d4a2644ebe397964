/*
 * Holds the views of one file-list row and three variables, and copies the variable values into
 * those views when the binding framework runs executeBindings. Each setter stores its value, sets
 * its dirty bit under the object lock and requests a rebind. executeBindings takes and clears all
 * bits at once, then updates only the views whose inputs changed. The constructor pulls six views
 * from the inflated layout and calls invalidateAll, so the first pass writes all of them; bind()
 * accepts only a root with the matching layout tag.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.binding.DataBindingComponent;
import android.binding.ViewDataBinding;
import android.view.View;

import com.lannomex.android.mobivisorfiles.dto.FileInfo;

/**
 * Binds one row of the file list. Dirty bits: fileInfo 0x1, displayName 0x2, hasLocalCopy 0x4,
 * and 0x8 for a full rebind.
 */
public class FragmentFilesItemBinding extends ViewDataBinding  {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The root is found by its layout tag and every other view by its binding_N tag.
        viewsWithIds = null;
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Only rootLayout and statusIcon are public; the other four views change only through
     * executeBindings.
     */
    private final android.widget.ImageView icon;
    private final android.widget.TextView nameText;
    private final android.widget.TextView dateText;
    private final android.widget.TextView sizeText;
    public final android.widget.ImageView statusIcon;
    // variables
    private FileInfo fileInfo;
    private String displayName;
    private boolean hasLocalCopy;

    public FragmentFilesItemBinding(DataBindingComponent bindingComponent, View root) {
        // The zero means no observable fields are registered, so variable changes reach this
        // binding only through the setters.
        super(bindingComponent, root, 0);
        // Six slots: 0 rootLayout, 1 icon, 2 nameText, 3 dateText, 4 sizeText, 5 statusIcon.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Once mapped, each view's lookup tag is cleared.
        this.rootLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[3];
        this.dateText.setTag(null);
        this.sizeText = (android.widget.TextView) bindings[4];
        this.sizeText.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[5];
        this.statusIcon.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, which every mask in executeBindings includes, so the first pass
        // writes all views.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: pending single bits are dropped, but 0x8 covers every
            // branch anyway.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public void setFileInfo(FileInfo FileInfo) {
        this.fileInfo = FileInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // Values set by several setters before the pass runs are applied together, because
        // executeBindings reads all the bits in one step.
        super.requestRebind();
    }
    public FileInfo getFileInfo() {
        return fileInfo;
    }
    public void setDisplayName(String DisplayName) {
        this.displayName = DisplayName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setHasLocalCopy(boolean HasLocalCopy) {
        this.hasLocalCopy = HasLocalCopy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during the pass either
            // lands before the read or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileInfo fileInfo = this.fileInfo;
        java.lang.String displayName = this.displayName;
        boolean hasLocalCopy = this.hasLocalCopy;
        java.lang.String fileInfoFormattedDate = null;
        java.lang.String fileInfoFormattedSize = null;
        int statusIconVisibility = 0;

        // 0x9 is fileInfo (0x1) plus full rebind (0x8). For example, after only setFileInfo the
        // flags are 0x1: 0x1 & 0x9 updates date, size and icon, while 0x1 & 0xa is 0, so the name
        // is left alone.
        if ((dirtyFlags & 0x9L) != 0) {
                if(fileInfo != null) {
                    // read fileInfo.formattedDate
                    fileInfoFormattedDate = fileInfo.getFormattedDate();
                    // read fileInfo.formattedSize
                    fileInfoFormattedSize = fileInfo.getFormattedSize();
                }
        }
        // 0xc is hasLocalCopy (0x4) plus 0x8: true gives VISIBLE, false gives GONE, so the status
        // icon takes no space in the row.
        if ((dirtyFlags & 0xcL) != 0) {
                // read hasLocalCopy ? View.VISIBLE : View.GONE
                statusIconVisibility = hasLocalCopy ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null fileInfo the icon is left as it is.
            if (fileInfo != null) {
                com.lannomex.android.mobivisorfiles.common.FileIcons.setFileIconFromItem(this.icon, fileInfo);
            }
            // With a null fileInfo, the date and size texts are still written, with the null
            // values left from above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, fileInfoFormattedDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, fileInfoFormattedSize);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is displayName (0x2) plus 0x8.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, displayName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.statusIcon.setVisibility(statusIconVisibility);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public static FragmentFilesItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; a view from any other layout throws, and the
        // message includes the tag it found.
        if (!"layout/fragment_files_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFilesItemBinding(bindingComponent, view);
    }
}
