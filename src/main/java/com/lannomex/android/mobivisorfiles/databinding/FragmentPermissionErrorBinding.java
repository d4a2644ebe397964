/*
 * Wraps the views of the fragment_permission_error layout: a root LinearLayout and the public
 * messageText. executeBindings copies and clears the flags under the lock and writes the message
 * field into messageText when bit 0x1 or the full-refresh bit 0x2 is set. The field starts as
 * null, so the first pass after construction writes null.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.binding.DataBindingComponent;
import android.binding.ViewDataBinding;
import android.view.View;

public class FragmentPermissionErrorBinding extends ViewDataBinding  {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // A null map means no view is looked up by id; both slots are filled without one.
        viewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView messageText;
    // variables
    private String message;

    public FragmentPermissionErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, the root at 0 and messageText at 1; a type mismatch in either cast throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (android.widget.TextView) bindings[1];
        this.messageText.setTag(null);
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
            // Bit 0x2 alone passes the 0x3 mask, so every invalidateAll leads to a pass that
            // rewrites messageText.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed in one locked step, which is what lets
            // hasPendingBindings report false once the pass is done.
            mDirtyFlags = 0;
        }
        java.lang.String message = this.message;
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public static FragmentPermissionErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a view with a null tag or another layout's tag
        // throws here.
        if (!"layout/fragment_permission_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPermissionErrorBinding(bindingComponent, view);
    }
}
