/*
 * Holds a user's username and email as Gson reads them from the same-named keys; the empty
 * constructor gives Gson a no-argument constructor.
 */
package com.lannomex.android.mobivisorfiles.dto;

import com.google.gson.annotations.SerializedName;

public class UserAccount {

    @SerializedName(value = "username")
    String username;

    @SerializedName(value = "email")
    String email;

    public UserAccount(){

    }


    public String getUsername(){
        return username;
    }

    public String getEmail() {
        return email;
    }

}
