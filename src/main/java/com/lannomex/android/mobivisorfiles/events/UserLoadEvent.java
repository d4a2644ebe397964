/*
 * Reports a user load with a label. The three-argument form carries user, label and the success
 * flag. The one-argument form marks failure and keeps only the raw error body, which getError
 * parses on each call.
 */
package com.lannomex.android.mobivisorfiles.events;

import com.lannomex.android.mobivisorfiles.dto.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoadEvent {
    private UserAccount user;
    private String label;
    private boolean success;
    private String rawResponse;

    public UserLoadEvent(UserAccount user, String label, boolean success) {
        this.user = user;
        this.label = label;
        this.success = success;
    }

    public UserLoadEvent(String error) {
        success = false;
        this.rawResponse = error;
    }

    public String getLabel() {
        return label;
    }

    public UserAccount getUser() {
        return user;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The server's result.error from the failure form, or null (also for a cancelled login).
     */
    public String getError() {
        // A null rawResponse, which the success form leaves, and malformed JSON both land in the
        // catch and return null with nothing printed. {"result":{}} also yields null through
        // optString's fallback.
        try {
            return new JSONObject(rawResponse).getJSONObject("result").optString("error", null);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

}
