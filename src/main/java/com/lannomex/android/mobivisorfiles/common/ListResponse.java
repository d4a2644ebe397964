package com.lannomex.android.mobivisorfiles.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope for a JSON "result" array. items stays null when that member is absent.
 */
public class ListResponse<T> {
    @SerializedName("result")
    List<T> items;

    public List<T> getItems() {
        return items;
    }
}
