package com.lannomex.android.mobivisorfiles.common.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lannomex.android.mobivisorfiles.App;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.common.inject.FragmentComponent;
import com.lannomex.android.mobivisorfiles.common.inject.FragmentComponentImpl;

/**
 * Base of the app's fragments: the injection component, and a content view that a progress view
 * replaces while loading.
 */
public abstract class BaseFragment extends Fragment {

    private View contentView;
    private View progressView;

    /**
     * The application's root component.
     */
    protected AppComponent getAppComponent() {
        return ((App) getActivity().getApplication()).getAppComponent();
    }

    /**
     * A fragment component built over the root component.
     */
    protected FragmentComponent getComponent() {
        return FragmentComponentImpl.builder().setAppModule(getAppComponent()).build();
    }

    protected void setContentView(View view) {
        contentView = view;
    }

    protected void setProgressView(View view) {
        progressView = view;
    }

    /**
     * Shows the progress view and hides the content view, or the other way round.
     */
    protected void showProgress(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        contentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
