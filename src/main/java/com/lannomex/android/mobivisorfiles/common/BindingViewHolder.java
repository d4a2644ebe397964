package com.lannomex.android.mobivisorfiles.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BindingViewHolder<T extends android.a.i> extends RecyclerView.ViewHolder {
    /**
     * Set once from the item view in the constructor and never reassigned.
     */
    protected final T binding;

    public BindingViewHolder(final View view) {
        super(view);
        binding = android.a.e.a(view);
    }

    public T getBinding() {
        return binding;
    }
}
