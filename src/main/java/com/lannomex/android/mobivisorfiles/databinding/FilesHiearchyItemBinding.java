/*
 * Wraps the views of the files_hiearchy_item layout and shows or hides detailsText according to
 * one boolean, hidden. setHidden sets bit 0x1 and requests a rebind. executeBindings then copies
 * and clears the flags under the lock and sets detailsText to GONE when hidden is true and to
 * VISIBLE otherwise. A bind method checks the root's tag before it builds an instance.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.binding.DataBindingComponent;
import android.binding.ViewDataBinding;
import android.view.View;

import com.lannomex.android.mobivisorfiles.R;

public class FilesHiearchyItemBinding extends ViewDataBinding  {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // fileButton is found by its id and goes to slot 2; itemLayout and detailsText fill slots
        // 0 and 1.
        viewsWithIds.put(R.id.fileButton, 2);
    }
    // views
    public final android.widget.TextView fileButton;
    private final android.widget.LinearLayout itemLayout;
    private final android.widget.TextView detailsText;
    // variables
    private boolean hidden;
    private String label;

    public FilesHiearchyItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots; each cast below fails with ClassCastException if the view at that slot has
        // a different type.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.fileButton = (android.widget.TextView) bindings[2];
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.detailsText = (android.widget.TextView) bindings[1];
        this.detailsText.setTag(null);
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
            // 0x4 is the full-refresh bit in this class and is part of the 0x5 mask that
            // executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setHidden(boolean Hidden) {
        // The field is stored before the bit is set under the lock, so the pass that follows reads
        // the new value.
        this.hidden = Hidden;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setLabel(String Label) {
        this.label = Label;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step; a setHidden call during the pass
            // sets its bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hidden = this.hidden;
        int detailsTextVisibility = 0;

            // 0x5 joins bit 0x1 (hidden changed) with the full-refresh bit 0x4; the first pass
            // after construction sees hidden as false and makes detailsText VISIBLE.
            if ((dirtyFlags & 0x5L) != 0) {

                if((dirtyFlags & 0x5L) != 0) {
                    if(hidden) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read hidden ? GONE : VISIBLE
                detailsTextVisibility = hidden ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // GONE rather than INVISIBLE, so hidden details also stop taking room in the row.
            this.detailsText.setVisibility(detailsTextVisibility);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public static FilesHiearchyItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws, because the literal is the receiver of equals and a
        // null tag never matches.
        if (!"layout/files_hiearchy_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilesHiearchyItemBinding(bindingComponent, view);
    }
}
