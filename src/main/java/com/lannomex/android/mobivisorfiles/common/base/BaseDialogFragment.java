package com.lannomex.android.mobivisorfiles.common.base;

import android.support.v4.app.DialogFragment;

import com.lannomex.android.mobivisorfiles.App;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.common.inject.FragmentComponent;
import com.lannomex.android.mobivisorfiles.common.inject.FragmentComponentImpl;

/**
 * Base of the app's dialogs: the injection component, as in BaseFragment.
 */
public abstract class BaseDialogFragment extends DialogFragment {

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
}
