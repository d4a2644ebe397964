/*
 * Carries one warning string, set once at construction and read through getMessage.
 */
package com.lannomex.android.mobivisorfiles.jobs;

public class WarningEvent {

    private String message;

    public WarningEvent(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }
}
