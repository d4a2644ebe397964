/*
 * Gson wrapper whose field is read from the JSON result key; it stays null if the key is absent.
 */
package com.lannomex.android.mobivisorfiles.common.inject;

import com.google.gson.annotations.SerializedName;

public class ResponseResult<T> {
    @SerializedName("result")
    T result;

    public T getResult() {
        return result;
    }
}
