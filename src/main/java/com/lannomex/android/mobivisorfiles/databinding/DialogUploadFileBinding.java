/*
 * Wraps the views of the dialog_upload_file layout and keeps the status text and the action button
 * label in step with one boolean, finished. setFinished stores the value, sets bit 0x1 in
 * mDirtyFlags and asks for a rebind. executeBindings later copies and clears the flags under the
 * object lock. If bit 0x1 or the full-refresh bit 0x2 is set, it looks up both strings from
 * resources and writes them to the views. Instances come from inflate, or from bind, which rejects
 * a root whose tag does not match this layout.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.binding.DataBindingComponent;
import android.binding.DataBindingUtil;
import android.binding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.R;

public class DialogUploadFileBinding extends ViewDataBinding  {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the progressBar id to slot 3 of the array that mapBindings returns; the other three
     * views take slots 0 to 2 without an entry here.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.progressBar, 3);
    }
    // views
    public final android.widget.Button actionButton;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.TextView statusText;
    public final android.widget.ProgressBar progressBar;
    // variables
    private boolean finished;

    public DialogUploadFileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 4 slots; the casts below expect slot 0 to be a LinearLayout, 1 a TextView, 2 a
        // Button and 3 a ProgressBar, and a mismatch throws ClassCastException during
        // construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.actionButton = (android.widget.Button) bindings[2];
        this.actionButton.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[1];
        this.statusText.setTag(null);
        // progressBar is reached through its id, and unlike the other three views it gets no
        // setTag(null) call.
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        setRootTag(root);
        // Replaces the starting value of -1 with the full-refresh bit only, so the first pass
        // writes both texts even if setFinished is never called; with finished still false that
        // means the uploading_wait message and the cancel label.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so after invalidateAll or a setter this stays true until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops earlier bits, but 0x2 alone already passes the
            // 0x3 mask in executeBindings, so no view is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setFinished(boolean Finished) {
        // The field is written before the lock is taken, and executeBindings reads it after
        // releasing its own lock, so a pass sees the last stored value.
        this.finished = Finished;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public boolean getFinished() {
        return finished;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing happen in one locked step, so a setter that runs while views are
            // being updated sets its bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean finished = this.finished;
        java.lang.String statusMessage = null;
        java.lang.String actionButtonText = null;

        // 0x3 joins bit 0x1 (finished changed) with bit 0x2 (full refresh); when neither is set
        // both strings stay null and no view is touched below.
        if ((dirtyFlags & 0x3L) != 0) {

                if ((dirtyFlags & 0x3L) != 0) {
                    if(finished) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read finished ? @string/upload_finished : @string/uploading_wait
                statusMessage = finished ? statusText.getResources().getString(R.string.upload_finished) : statusText.getResources().getString(R.string.uploading_wait);
                    // read finished ? @string/ok : @string/cancel
                actionButtonText = finished ? actionButton.getResources().getString(R.string.ok) : actionButton.getResources().getString(R.string.cancel);
        }
        // Example: setFinished(true) leaves the flags at 0x1, 0x1 & 0x3 is non-zero, so the status
        // text gets upload_finished and the button gets ok.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionButtonText);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusMessage);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Passes the default DataBindingComponent from DataBindingUtil to the four-argument overload.
     */
    public static DialogUploadFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogUploadFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_upload_file, root, attachToRoot, bindingComponent);
    }
    public static DialogUploadFileBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a view with a null tag also fails this check
        // and throws instead of being bound.
        if (!"layout/dialog_upload_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUploadFileBinding(bindingComponent, view);
    }
}
