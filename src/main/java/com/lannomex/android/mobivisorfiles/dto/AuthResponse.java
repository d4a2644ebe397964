package com.lannomex.android.mobivisorfiles.dto;

/**
 * The annotation keys "token" and "user" must match the JSON field names in the response.
 */
public class AuthResponse {
    @com.google.gson.a.c_2(a = "token")
    String token;

    @com.google.gson.a.c_2(a = "user")
    UserAccount user;

    public String getToken() {
        return token;
    }

    public UserAccount getUser() {
        return user;
    }
}
