/*
 * RecyclerView holder that binds the row view with DataBindingUtil once, in the constructor, and
 * hands out that same binding through getBinding.
 */
package com.lannomex.android.mobivisorfiles.common;

import android.binding.DataBindingUtil;
import android.binding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    protected final T binding;

    public BindingViewHolder(final View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    public T getBinding() {
        return binding;
    }
}
