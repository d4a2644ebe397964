/*
 * Reads a list response whose items are ServerFileInfo entries. getModels returns the list from
 * getItems, or null when that is null.
 */
package com.lannomex.android.mobivisorfiles.dto;

import com.lannomex.android.mobivisorfiles.common.ListResponse;

import java.util.List;

public class ModelList extends ListResponse<ServerFileInfo> {

    public List<ServerFileInfo> getModels() {
        List<ServerFileInfo> models = getItems();

        if (models == null) {
            return null;
        }

        return models;
    }
}
