/*
 * Wraps the twelve views of the fragment_files layout, exposes most of them as public fields, and
 * binds one int, count. setCount stores the value, sets bit 0x1 and requests a rebind.
 * executeBindings derives two separate tests from count, count > 0 and count == 0, and turns them
 * into visibilities for fileList and emptyText. Because each view follows its own test, a negative
 * count hides both views at once.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.binding.DataBindingComponent;
import android.binding.DataBindingUtil;
import android.binding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.R;

/**
 * Binds the fragment_files layout. count alone decides whether the empty-state text and
 * fileList are shown.
 */
public class FragmentFilesBinding extends ViewDataBinding  {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Views with an id fill slots 3–11. Slots 0–2 (rootLayout, emptyText, fileList) have
        // no entry here, and only those three get their tags cleared below.
        viewsWithIds.put(R.id.versionInfo, 3);
        viewsWithIds.put(R.id.fileHiearchyList, 4);
        viewsWithIds.put(R.id.separator, 5);
        viewsWithIds.put(R.id.swipe_refresh, 6);
        viewsWithIds.put(R.id.progressBar, 7);
        viewsWithIds.put(R.id.action_buttons, 8);
        viewsWithIds.put(R.id.upload_file, 9);
        viewsWithIds.put(R.id.upload_camera, 10);
        viewsWithIds.put(R.id.create_folder, 11);
    }
    // views
    public final com.getbase.floatingactionbutton.FloatingActionsMenu actionButtons;
    public final com.getbase.floatingactionbutton.FloatingActionButton createFolderButton;
    public final android.support.v7.widget.RecyclerView fileHierarchyList;
    public final android.support.v7.widget.RecyclerView fileList;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView emptyText;
    public final android.widget.ProgressBar progressBar;
    public final android.view.View separator;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    public final com.getbase.floatingactionbutton.FloatingActionButton uploadCameraButton;
    public final com.getbase.floatingactionbutton.FloatingActionButton uploadFileButton;
    public final android.widget.TextView versionInfo;
    // variables
    private int count;

    public FragmentFilesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots numbered 0 to 11; each cast below must match the type of the view at that
        // slot, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.actionButtons = (com.getbase.floatingactionbutton.FloatingActionsMenu) bindings[8];
        this.createFolderButton = (com.getbase.floatingactionbutton.FloatingActionButton) bindings[11];
        this.fileHierarchyList = (android.support.v7.widget.RecyclerView) bindings[4];
        // fileList (slot 2) and fileHierarchyList (slot 4) are different RecyclerViews. Only
        // fileList's visibility is bound.
        this.fileList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.fileList.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[1];
        this.emptyText.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.separator = (android.view.View) bindings[5];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        this.uploadCameraButton = (com.getbase.floatingactionbutton.FloatingActionButton) bindings[10];
        this.uploadFileButton = (com.getbase.floatingactionbutton.FloatingActionButton) bindings[9];
        this.versionInfo = (android.widget.TextView) bindings[3];
        // The tag is set on the root only after every slot has been cast and cleared.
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
            // Replaces the -1 start value with the full-refresh bit only, so the first pass reads
            // count as 0, shows emptyText and sets fileList to GONE.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setCount(int Count) {
        // Stored before the bit is set, so the pass that the bit triggers reads this value.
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
            // Copying and zeroing under one lock means a setCount call during the pass sets its
            // bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int count = this.count;
        boolean countIsPositive = false;
        boolean countIsZero = false;
        int fileListVisibility = 0;
        int emptyTextVisibility = 0;

            // Both tests run whenever bit 0x1 or 0x2 is set, and each one feeds a different view.
            if ((dirtyFlags & 0x3L) != 0) {
                        // read count > 0
                countIsPositive = count > 0;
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
            if((dirtyFlags & 0x3L) != 0) {
                    if(countIsPositive) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }


                // read count == 0 ? View.VISIBLE : View.INVISIBLE
                emptyTextVisibility = ((countIsZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read count > 0 ? View.VISIBLE : View.GONE
                fileListVisibility = ((countIsPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // emptyText keeps its layout space when hidden (INVISIBLE), while fileList gives its
        // space up (GONE).
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setCount(5) gives fileList VISIBLE and emptyText INVISIBLE; setCount(0)
            // gives GONE and VISIBLE; setCount(-1) gives GONE and INVISIBLE, so nothing is shown.
            this.fileList.setVisibility(fileListVisibility);
            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public static FragmentFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates fragment_files and returns it typed as this binding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_files, root, attachToRoot, bindingComponent);
    }
    public static FragmentFilesBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check rejects any root, including one with a null tag, that did not come from
        // this layout.
        if (!"layout/fragment_files_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFilesBinding(bindingComponent, view);
    }
}
