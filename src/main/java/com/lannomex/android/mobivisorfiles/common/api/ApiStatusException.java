/*
 * Checked exception carrying a numeric status code; no message is set, so getLocalizedMessage
 * returns null.
 */
package com.lannomex.android.mobivisorfiles.common.api;

public class ApiStatusException extends Exception {
    private int code;

    public ApiStatusException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getLocalizedMessage() {
        return super.getLocalizedMessage();
    }
}
