/*
 * Holds one process-wide ObjectBox store built from the application context; getStore returns null
 * until init runs, and each init replaces it.
 */
package com.lannomex.android.mobivisorfiles;

import android.content.Context;

import com.lannomex.android.mobivisorfiles.models.ObjectBoxModel;

import io.objectbox.BoxStore;

public class BoxStoreHolder {

    private static BoxStore store;

    public static void init(Context context) {
        store = ObjectBoxModel.createModel().androidContext(context.getApplicationContext()).build();
    }

    public static BoxStore getStore() {
        return store;
    }
}
