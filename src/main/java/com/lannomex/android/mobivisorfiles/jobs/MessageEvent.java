/*
 * Carries one message string, set at construction and read through getMessage.
 */
package com.lannomex.android.mobivisorfiles.jobs;

public class MessageEvent {

    private String message;

    public MessageEvent(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }
}
