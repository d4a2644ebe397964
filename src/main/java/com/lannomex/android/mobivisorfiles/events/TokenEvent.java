/*
 * Holds one token string; with no getter, only the constructor sets it.
 */
package com.lannomex.android.mobivisorfiles.events;

public class TokenEvent {

    private String token;

    public TokenEvent(String token) {
        this.token = token;
    }

}
