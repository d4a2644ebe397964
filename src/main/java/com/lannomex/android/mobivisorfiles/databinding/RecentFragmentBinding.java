/*
 * Binds a recent-files screen layout made of a root layout, an empty-state text, a progress bar
 * and a list. The constructor maps the inflated views by index, clears their tags and marks
 * everything dirty. setPosition stores an int and flags bit 0x1. executeBindings then swaps the
 * visibility of the empty text and the list based on that int. Dirty bits are read and cleared
 * under the object lock, so a setter racing a rebind pass is not lost. Instances come from inflate
 * with the fragment_recent layout, or from bind on a view that carries the matching tag.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.binding.DataBindingComponent;
import android.binding.DataBindingUtil;
import android.binding.ViewDataBinding;

import com.lannomex.android.mobivisorfiles.R;

public class RecentFragmentBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar is looked up by id here, and it lands in slot 3 of the mapped
        // array.
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    private final RelativeLayout rootLayout;
    private final TextView emptyText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    private int position;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first
     * executeBindings() pass clears the flags.
     */
    private long dirtyFlags = -1;

    public RecentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 4 slots, one for each view index cast below, so the count must stay equal
        // to the highest index plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tags after mapping removes the binding markers that mapBindings used to
        // find these views.
        this.rootLayout.setTag(null);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be found from
        // the view.
        setRootTag(root);
        // Schedules the first full bind, which sets both visibilities even if setPosition is never
        // called.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Sets only the rebind-all bit 0x2; executeBindings() tests mask 0x3, so this bit alone is
            // enough to refresh both visibilities.
            dirtyFlags = 0x2l;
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
     * Only records the value and bit 0x1; views change later in executeBindings. Setting the same
     * value again still triggers a rebind.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets fresh bits and causes another pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int position = this.position;
        int emptyTextVisibility = 0;
        int recyclerViewVisibility = 0;

        // Example: position 0 makes the empty text VISIBLE and the list INVISIBLE, while 5 gives
        // the reverse; negative values count as non-zero.
        if ((dirtyFlags & 0x3l) != 0) {
            boolean positionIsZero = position == 0;
            if ((dirtyFlags & 0x3l) != 0) {
                if (positionIsZero) {
                    dirtyFlags |= 0x8l | 0x20l;
                } else {
                    dirtyFlags |= 0x4l | 0x10l;
                }
            }
            // the empty text is shown only when the value is zero, the list otherwise
            emptyTextVisibility = positionIsZero ? View.VISIBLE : View.INVISIBLE;
            // the hidden view keeps its space in the layout.
            recyclerViewVisibility = positionIsZero ? View.INVISIBLE : View.VISIBLE;
        }

        // Both visibilities are always written together, whether bit 0x1 or bit 0x2 triggered the
        // pass.
        if ((dirtyFlags & 0x3l) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
    }
    /**
     * Uses the default binding component from DataBindingUtil.
     */
    public static RecentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_recent, root, attachToRoot, bindingComponent);
    }
    public static RecentFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag, so this throws
        // RuntimeException rather than mapping the wrong views.
        if (!"layout/fragment_recent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecentFragmentBinding(bindingComponent, view);
    }
}
