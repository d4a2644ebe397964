/*
 * Holds the token and user account that Gson reads from the "token" and "user" keys of an
 * authentication reply.
 */
package com.lannomex.android.mobivisorfiles.dto;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @SerializedName("token")
    String token;

    @SerializedName("user")
    UserAccount user;

    public String getToken() {
        return token;
    }

    public UserAccount getUser() {
        return user;
    }
}
