/*
 * Carries one text string, set at construction and returned unchanged by getText.
 */
package com.lannomex.android.mobivisorfiles.events;

public class MessageEvent {

    private String text;

    public MessageEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
