package com.lannomex.android.mobivisorfiles.models;

import io.objectbox.BoxStoreBuilder;

public class ObjectBoxModel {

    /**
     * The store builder generated for FileModel and AutoFileModel.
     */
    public static BoxStoreBuilder createModel() {
        return MyObjectBox.builder();
    }
}
