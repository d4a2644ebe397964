/*
 * Wraps the two views of the fragment_info layout: the root RelativeLayout and the public infoList
 * RecyclerView. No variables are bound. The dirty-flag cycle is kept anyway, so hasPendingBindings
 * reports a pending pass after construction or invalidateAll, and that pass only clears the flags.
 * infoList's content is not set anywhere in this class.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.binding.DataBindingComponent;
import android.binding.DataBindingUtil;
import android.binding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.R;

public class FragmentInfoBinding extends ViewDataBinding  {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // infoList is found by its id into slot 1, and the root fills slot 0.
        viewsWithIds.put(R.id.infoList, 1);
    }
    // views
    public final android.support.v7.widget.RecyclerView infoList;
    private final android.widget.RelativeLayout rootLayout;

    public FragmentInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots; a type mismatch in either cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.infoList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, while infoList, reached by id, keeps its own.
        this.rootLayout.setTag(null);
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
            // With no variables, 0x1 is the only flag and acts as the full-refresh bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is this method's only effect, and it is what makes
            // hasPendingBindings return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public static FragmentInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates fragment_info and returns it typed as this binding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is null or names another layout throws here.
        if (!"layout/fragment_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInfoBinding(bindingComponent, view);
    }
}
