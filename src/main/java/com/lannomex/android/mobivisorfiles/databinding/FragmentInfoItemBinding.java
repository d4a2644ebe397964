/*
 * Holds a name and a path string for one information row and writes them into two text views. Each
 * setter sets its bit and requests a rebind; executeBindings takes and clears the bits, then
 * writes only the texts that changed. The icon is looked up by id and exposed, but no variable
 * drives it.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.binding.DataBindingComponent;
import android.binding.ViewDataBinding;
import android.view.View;

import com.lannomex.android.mobivisorfiles.R;

/**
 * Binds one row of the information list: name and path texts. Dirty bits: name 0x1, path 0x2,
 * and 0x4 for a full rebind.
 */
public class FragmentInfoItemBinding extends ViewDataBinding  {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // itemIcon has no binding expression, so it is mapped by id into slot 3; the constructor
        // reads bindings[3] and depends on that index.
        viewsWithIds.put(R.id.itemIcon, 3);
    }
    // views
    public final android.widget.RelativeLayout itemLayout;
    private final android.widget.TextView nameText;
    private final android.widget.TextView pathText;
    public final android.widget.ImageView itemIcon;
    // variables
    private String name;
    private String path;

    public FragmentInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 itemLayout, 1 nameText, 2 pathText, 3 itemIcon.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.itemLayout = (android.widget.RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.pathText = (android.widget.TextView) bindings[2];
        this.pathText.setTag(null);
        // itemIcon's tag is not cleared, since it was mapped by id rather than by a binding tag.
        this.itemIcon = (android.widget.ImageView) bindings[3];
        setRootTag(root);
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
            // 0x4 is part of both masks (0x5 and 0x6), so a full rebind writes both texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setName(String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setPath(String Path) {
        this.path = Path;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a concurrent setter's bit from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = this.name;
        java.lang.String path = this.path;
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 is name (0x1) plus 0x4. For example, after only setPath the flags are 0x2: 0x2 &
            // 0x5 is 0, so the name is left alone, and 0x2 & 0x6 is 2, so the path is written.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pathText, path);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public static FragmentInfoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout throws, and the message includes the tag it found.
        if (!"layout/fragment_info_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInfoItemBinding(bindingComponent, view);
    }
}
