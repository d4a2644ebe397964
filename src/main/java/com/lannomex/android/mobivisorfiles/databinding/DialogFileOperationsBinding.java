/*
 * Binds the file-operations dialog's layout and drives it from two booleans. offline picks the
 * offline button's text, while hideOptions hides or shows the divider and the offline button and
 * sets the delete button's bottom margin through FileIcons.setBottomMargin. Each setter stores its
 * value, raises its own dirty bit and schedules a rebind; executeBindings takes and clears the
 * flags and updates only the views whose inputs changed. The rename button and the title are plain
 * fields with no binding.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.view.View;

import com.lannomex.android.mobivisorfiles.R;

public class DialogFileOperationsBinding extends android.binding.ViewDataBinding  {

    private static final android.binding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the title and rename view are keyed by id; slots 0 to 3 hold the root, delete button,
     * divider and offline button, which executeBindings writes.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 4);
        viewsWithIds.put(R.id.tv_rename, 5);
    }
    // views
    public final android.widget.TextView deleteButton;
    public final android.widget.TextView offlineButton;

    private final android.widget.LinearLayout rootLayout;
    private final android.view.View divider;
    public final android.widget.TextView renameButton;
    public final android.widget.TextView titleText;
    // variables
    private boolean offline;
    /**
     * Both variables start false, so the first pass shows the options, uses the zero_margin
     * dimension and shows the download text.
     */
    private boolean hideOptions;

    /**
     * Bit 0x1 marks offline changed, 0x2 hideOptions changed and 0x4 a full invalidate; the
     * constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long dirtyFlags = -1;
    public DialogFileOperationsBinding(android.binding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.deleteButton = (android.widget.TextView) bindings[1];
        this.deleteButton.setTag(null);
        this.offlineButton = (android.widget.TextView) bindings[3];
        this.offlineButton.setTag(null);
        this.renameButton = (android.widget.TextView) bindings[5];
        this.titleText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setOffline(boolean offline) {
        // Written before the flag is raised, so the pass the flag schedules reads the new value.
        this.offline = offline;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setHideOptions(boolean hideOptions) {
        this.hideOptions = hideOptions;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean offline = this.offline;
        boolean hideOptions = this.hideOptions;
        java.lang.String offlineButtonText = null;
        int optionsVisibility = 0;
        float deleteButtonBottomMargin = 0;

        // Mask 0x5 is the offline bit plus the invalidate-all bit, so the text is recomputed only
        // when offline changed or everything was invalidated; true selects the remove_offline
        // string, false the download string.
        if ((dirtyFlags & 0x5L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                    if (offline) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read offline ? @string/remove_offline : @string/download
                offlineButtonText = ((offline) ? (offlineButton.getResources().getString(R.string.remove_offline)) : (offlineButton.getResources().getString(R.string.download)));
        }
        // Mask 0x6 is the hideOptions bit plus the invalidate-all bit. For example,
        // setHideOptions(true) alone leaves the flags at 0x2: 0x2 & 0x5 is 0, so the offline text
        // is untouched, while 0x2 & 0x6 is nonzero, so the divider and offline button become GONE
        // and the bottom_margin_dialog dimension is used.
        if ((dirtyFlags & 0x6L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if (hideOptions) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read hideOptions ? View.GONE : View.VISIBLE
                optionsVisibility = ((hideOptions) ? (View.GONE) : (View.VISIBLE));
                // read hideOptions ? @dimen/bottom_margin_dialog : @dimen/zero_margin
                deleteButtonBottomMargin = ((hideOptions) ? (deleteButton.getResources().getDimension(R.dimen.bottom_margin_dialog)) : (deleteButton.getResources().getDimension(R.dimen.zero_margin)));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.divider.setVisibility(optionsVisibility);
            // getDimension gives the size in pixels as a float, which is passed on unchanged to
            // the margin helper.
            com.lannomex.android.mobivisorfiles.common.FileIcons.setBottomMargin(this.deleteButton, deleteButtonBottomMargin);
            this.offlineButton.setVisibility(optionsVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.offlineButton, offlineButtonText);
        }
    }
    public static DialogFileOperationsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.binding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFileOperationsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.binding.DataBindingComponent bindingComponent) {
        return android.binding.DataBindingUtil.<DialogFileOperationsBinding>inflate(inflater, R.layout.dialog_file_operations, root, attachToRoot, bindingComponent);
    }
    public static DialogFileOperationsBinding bind(View view, android.binding.DataBindingComponent bindingComponent) {
        // A view not tagged as the root of dialog_file_operations throws with the tag it carried.
        if (!"layout/dialog_file_operations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFileOperationsBinding(bindingComponent, view);
    }
}
