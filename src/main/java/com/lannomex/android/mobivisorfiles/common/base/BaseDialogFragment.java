package com.lannomex.android.mobivisorfiles.common.base;

import android.support.v4.app.DialogFragment;

import com.lannomex.android.mobivisorfiles.App;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent2;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponentImpl2;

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
    protected AppComponent2 getComponent() {
        return AppComponentImpl2.builder().setAppModule(getAppComponent()).build();
    }
}
