/*
 * Binds the main screen's layout to typed fields for its bottom navigation bar and frame
 * container, with a private root layout in slot 0. There are no bound variables, so the dirty flag
 * only records that a pass is pending, and executeBindings just clears it; bind refuses a view
 * whose tag does not name this layout.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.view.View;

import com.lannomex.android.mobivisorfiles.R;

public class ActivityMainBinding extends android.binding.ViewDataBinding  {

    private static final android.binding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The two ids map to slots 1 and 2 of the three-slot array built in the constructor; slot 0 is
     * the root.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.container, 1);
        viewsWithIds.put(R.id.bottom_navigation, 2);
    }
    // views
    public final android.support.design.widget.BottomNavigationView bottomNavigation;
    public final android.widget.FrameLayout container;

    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1;
    public ActivityMainBinding(android.binding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.bottomNavigation = (android.support.design.widget.BottomNavigationView) bindings[2];
        this.container = (android.widget.FrameLayout) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a concurrent invalidateAll is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static ActivityMainBinding bind(View view, android.binding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException carrying the found tag when the view was not inflated from the
        // main layout.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
