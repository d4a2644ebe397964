/*
 * Reads a list response whose items are FileInfo entries. getFileItems returns the list from
 * getItems, or null when that is null.
 */
package com.lannomex.android.mobivisorfiles.dto;

import com.lannomex.android.mobivisorfiles.common.ListResponse;

import java.util.List;

public class FileItemList extends ListResponse<FileInfo> {

    public List<FileInfo> getFileItems() {
        List<FileInfo> models = getItems();

        if (models == null) {
            return null;
        }

        return models;
    }
}
