/*
 * Gson mapping of a JSON object with success and error keys; a missing success leaves false, and a
 * missing error leaves null.
 */
package com.lannomex.android.mobivisorfiles.common.inject;

import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("success")
    boolean success;

    @SerializedName("error")
    String error;

    public boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

}
