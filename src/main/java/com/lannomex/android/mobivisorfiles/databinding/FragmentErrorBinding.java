/*
 * Wraps the views of the fragment_error layout and copies one message string into errorText.
 * setMessage stores the string, sets bit 0x1 and requests a rebind. executeBindings writes the
 * text when that bit or the full-refresh bit 0x2 is set. actionButton is exposed to callers but
 * has no bound value in this class.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.binding.DataBindingComponent;
import android.binding.DataBindingUtil;
import android.binding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.R;

public class FragmentErrorBinding extends ViewDataBinding  {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Only the action button is found by its id, and it goes to slot 2.
        viewsWithIds.put(R.id.button_action, 2);
    }
    // views
    public final android.widget.Button actionButton;
    private final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView errorText;
    // variables
    private String message;

    public FragmentErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root LinearLayout at 0, errorText at 1 and the button at 2; a type
        // mismatch at any slot throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.actionButton = (android.widget.Button) bindings[2];
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.errorText = (android.widget.TextView) bindings[1];
        this.errorText.setTag(null);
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
            // Overwrites the start value of -1 with bit 0x2 only, which is enough to pass the 0x3
            // mask on the first pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setMessage(String Message) {
        // The field is written before the lock is taken, so the pass that follows reads the new
        // value.
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock means a setMessage call during the pass sets its bit
        // again rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = this.message;
        // The message goes to the adapter unchanged, even when it is null; before any setMessage
        // call, the first pass writes the field's initial null.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, message);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public static FragmentErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates fragment_error and returns it typed as this binding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_error, root, attachToRoot, bindingComponent);
    }
    public static FragmentErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout throws here and is never bound.
        if (!"layout/fragment_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentErrorBinding(bindingComponent, view);
    }
}
