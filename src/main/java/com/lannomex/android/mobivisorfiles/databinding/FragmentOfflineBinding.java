/*
 * Wraps the views of the fragment_offline layout and switches between offlineFileList and
 * emptyText according to one int, count. setCount stores the value, sets bit 0x1 and requests a
 * rebind. executeBindings tests count == 0 once and gives the two views opposite visibilities, so
 * exactly one of them is visible after each pass. progressBar is exposed to callers and is not
 * bound here.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.binding.DataBindingComponent;
import android.binding.DataBindingUtil;
import android.binding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.R;

public class FragmentOfflineBinding extends ViewDataBinding  {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // progressBar is the only view found by its id, into slot 3.
        viewsWithIds.put(R.id.progressBar, 3);
    }
    // views
    public final android.support.v7.widget.RecyclerView offlineFileList;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView emptyText;
    public final android.widget.ProgressBar progressBar;
    // variables
    private int count;

    public FragmentOfflineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, emptyText at 1, the list at 2 and progressBar at 3; a type
        // mismatch at any slot throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.offlineFileList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.offlineFileList.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[1];
        this.emptyText.setTag(null);
        // progressBar, reached by id, does not have its tag cleared like the other three views.
        this.progressBar = (android.widget.ProgressBar) bindings[3];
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
            // Overwrites -1 with the full-refresh bit only; the first pass then reads count as 0
            // and shows emptyText while hiding the list.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setCount(int Count) {
        // Written before the lock is taken, so the pass that follows reads this value.
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means a setCount call during the pass sets
            // its bit again and is not lost.
            mDirtyFlags = 0;
        }
        int count = this.count;
        boolean countIsZero = false;
        int offlineFileListVisibility = 0;
        int emptyTextVisibility = 0;

            // Only equality with zero is tested, so a negative count shows the list just as a
            // positive one does.
            if ((dirtyFlags & 0x3L) != 0) {
                        // read count == 0
                countIsZero = (count) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                    if(countIsZero) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }


                // read count == 0 ? INVISIBLE : VISIBLE
                offlineFileListVisibility = (countIsZero) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                // read count == 0 ? VISIBLE : INVISIBLE
                emptyTextVisibility = (countIsZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);

                if((dirtyFlags & 0x3L) != 0) {
                    if(countIsZero) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        // Example: setCount(3) makes offlineFileList VISIBLE and emptyText INVISIBLE, and
        // setCount(0) swaps them; INVISIBLE, not GONE, keeps the hidden view's space in the
        // RelativeLayout.
        if ((dirtyFlags & 0x3L) != 0) {

            this.offlineFileList.setVisibility(offlineFileListVisibility);
            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public static FragmentOfflineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOfflineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates fragment_offline and returns it typed as this binding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_offline, root, attachToRoot, bindingComponent);
    }
    public static FragmentOfflineBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is null or names another layout throws here.
        if (!"layout/fragment_offline_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOfflineBinding(bindingComponent, view);
    }
}
