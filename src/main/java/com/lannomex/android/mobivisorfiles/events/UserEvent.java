/*
 * Reports a user lookup, which GetUserJob posts. The success form holds the account, while the
 * failure form keeps only the raw error body and leaves user null.
 */
package com.lannomex.android.mobivisorfiles.events;

import com.lannomex.android.mobivisorfiles.dto.UserAccount;

public class UserEvent {

    private UserAccount user;
    private boolean success;
    private String rawResponse;

    /**
     * GetUserJob's cancel path also uses this form, passing a null user and false.
     */
    public UserEvent(UserAccount user, boolean success) {
        this.user = user;
        this.success = success;
    }

    public UserEvent(String error) {
        success = false;
        this.rawResponse = error;
    }

    public UserAccount getUser() {
        return user;
    }

    public boolean isSuccess() {
        return success;
    }

}
