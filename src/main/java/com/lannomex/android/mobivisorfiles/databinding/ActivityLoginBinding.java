/*
 * Binds the login screen's layout to typed view fields: the constructor has the data binding
 * library walk the inflated tree once, collect fifteen views into an array, and then casts each
 * slot into its field. The layout has no bound variables, so rebinding only tracks one dirty bit:
 * invalidateAll raises it and schedules a pass, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view. bind checks that the view came from this layout before
 * building the binding.
 */
package com.lannomex.android.mobivisorfiles.databinding;

import android.view.View;

import com.lannomex.android.mobivisorfiles.R;

public class ActivityLoginBinding extends android.binding.ViewDataBinding  {

    private static final android.binding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each listed id to the slot where mapBindings stores that view; slot 0 is the root, and
     * slots 1 to 14 follow this order, which the casts in the constructor rely on.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.textView2, 2);
        viewsWithIds.put(R.id.mobiLogin, 3);
        viewsWithIds.put(R.id.mobivisorLogInMessage, 4);
        viewsWithIds.put(R.id.mobivisorLogInButton, 5);
        viewsWithIds.put(R.id.relativeLayout, 6);
        viewsWithIds.put(R.id.tvText, 7);
        viewsWithIds.put(R.id.emailEditText, 8);
        viewsWithIds.put(R.id.qrCodeBtn, 9);
        viewsWithIds.put(R.id.serverUrlEditForm, 10);
        viewsWithIds.put(R.id.serverUrlEditText, 11);
        viewsWithIds.put(R.id.passwordEditText, 12);
        viewsWithIds.put(R.id.showPassCheckBox, 13);
        viewsWithIds.put(R.id.logInButton, 14);
    }
    // views
    public final android.widget.EditText emailEditText;

    public final android.widget.Button logInButton;
    public final android.widget.Button mobivisorLogInButton;
    public final android.widget.TextView mobivisorLogInMessage;
    public final android.widget.EditText passwordEditText;
    public final android.widget.ImageButton qrCodeBtn;
    public final android.widget.RelativeLayout relativeLayout;
    public final android.widget.LinearLayout serverUrlEditForm;
    public final android.widget.EditText serverUrlEditText;
    public final android.widget.CheckBox showPassCheckBox;
    public final android.widget.TextView textView2;
    public final android.support.constraint.ConstraintLayout title;
    public final android.widget.TextView tvText;

    private final android.support.v4.widget.NestedScrollView rootScrollView;

    public final android.support.constraint.ConstraintLayout mobiLogin;

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1; all reads
     * and writes happen under a lock on this binding.
     */
    private long dirtyFlags = -1;
    public ActivityLoginBinding(android.binding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 15 must exceed the highest index in viewsWithIds, or the slot reads below
        // would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.emailEditText = (android.widget.EditText) bindings[8];
        this.logInButton = (android.widget.Button) bindings[14];
        this.rootScrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then attaches this binding to the
        // root view.
        this.rootScrollView.setTag(null);
        this.mobiLogin = (android.support.constraint.ConstraintLayout) bindings[3];
        this.mobivisorLogInButton = (android.widget.Button) bindings[5];
        this.mobivisorLogInMessage = (android.widget.TextView) bindings[4];
        this.passwordEditText = (android.widget.EditText) bindings[12];
        this.qrCodeBtn = (android.widget.ImageButton) bindings[9];
        this.relativeLayout = (android.widget.RelativeLayout) bindings[6];
        this.serverUrlEditForm = (android.widget.LinearLayout) bindings[10];
        this.serverUrlEditText = (android.widget.EditText) bindings[11];
        this.showPassCheckBox = (android.widget.CheckBox) bindings[13];
        this.textView2 = (android.widget.TextView) bindings[2];
        this.title = (android.support.constraint.ConstraintLayout) bindings[1];
        this.tvText = (android.widget.TextView) bindings[7];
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
        // Copies and zeroes the flags under the lock, so an invalidateAll arriving during this
        // pass sets the bit again and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static ActivityLoginBinding bind(View view, android.binding.DataBindingComponent bindingComponent) {
        // The tag is compared before the constructor runs, which clears it; a view from any other
        // layout, or with no tag, throws with the tag it found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
