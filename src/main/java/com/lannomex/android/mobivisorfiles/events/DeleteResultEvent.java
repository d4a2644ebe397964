/*
 * Carries the outcome of a delete request, which DeleteFileJob posts. The success form keeps the
 * given error string unchanged, while the failure form parses it as JSON to get a short error
 * text.
 */
package com.lannomex.android.mobivisorfiles.events;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteResultEvent {

    private boolean success;
    private String error;

    public DeleteResultEvent(boolean success, String error) {
        this.success = success;
        if (this.success) {
            this.error = error;
        } else {
            try {
                // Example: {"result":{"error":"Not found: abc"}} gives "Not found". Text that is
                // not JSON, or that lacks result.error, throws JSONException, so error stays null.
                JSONObject errorObject = new JSONObject(error);
                // Keep only the part of the server error before the first colon.
                this.error = errorObject.getJSONObject("result").getString("error").split(":")[0];
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }
}
