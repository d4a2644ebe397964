/*
 * Binds the download dialog's layout and drives two of its views from one boolean, finished.
 * setFinished stores the value, raises dirty bit 0x1 and schedules a rebind; invalidateAll raises
 * bit 0x2. executeBindings takes and clears the flags, and when either bit is set it shows the
 * open button and labels the action button with the close string once finished, or hides the open
 * button and uses the cancel string while not. The title, progress bar and status text are plain
 * fields.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.view.View;

import com.lannomex.android.mobivisorfiles.R;

public class DialogDownloadFileBinding extends android.binding.ViewDataBinding  {

    private static final android.binding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the title, progress bar and status text are keyed by id; slots 0 to 2 hold the root and
     * the two buttons that executeBindings writes.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.progressBar, 4);
        viewsWithIds.put(R.id.tv_progress, 5);
    }
    // views
    public final android.widget.Button actionButton;
    public final android.widget.Button openButton;

    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView statusText;
    public final android.widget.TextView titleText;
    // variables
    private boolean finished;

    /**
     * Bit 0x1 means finished changed and 0x2 means everything is invalid; the constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    private long dirtyFlags = -1;
    public DialogDownloadFileBinding(android.binding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.actionButton = (android.widget.Button) bindings[1];
        this.actionButton.setTag(null);
        this.openButton = (android.widget.Button) bindings[2];
        this.openButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.statusText = (android.widget.TextView) bindings[5];
        this.titleText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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

    public void setFinished(boolean finished) {
        // The field is written before the flag is raised, so the pass the flag schedules reads the
        // new value.
        this.finished = finished;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public boolean getFinished() {
        return this.finished;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean finished = this.finished;
        int openButtonVisibility = 0;
        java.lang.String actionButtonText = null;

        // Mask 0x3 combines the finished bit and the invalidate-all bit. For example,
        // setFinished(true) leaves the flags at 0x1; 0x1 & 0x3 is nonzero, so the open button
        // becomes VISIBLE and the action text becomes the close string.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    if (finished) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                // read finished ? View.VISIBLE : View.GONE
                openButtonVisibility = ((finished) ? (View.VISIBLE) : (View.GONE));
                // read finished ? @string/close : @string/cancel
                actionButtonText = ((finished) ? (actionButton.getResources().getString(R.string.close)) : (actionButton.getResources().getString(R.string.cancel)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are written only when one of the two bits was set, so a pass with no bits
            // leaves their current text and visibility alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            this.openButton.setVisibility(openButtonVisibility);
        }
    }
    public static DialogDownloadFileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.binding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogDownloadFileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.binding.DataBindingComponent bindingComponent) {
        return android.binding.DataBindingUtil.<DialogDownloadFileBinding>inflate(inflater, R.layout.dialog_download_file, root, attachToRoot, bindingComponent);
    }
    public static DialogDownloadFileBinding bind(View view, android.binding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as the root of dialog_download_file; anything else throws
        // with the tag found.
        if (!"layout/dialog_download_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogDownloadFileBinding(bindingComponent, view);
    }
}
