package com.lannomex.android.mobivisorfiles.events;

import com.lannomex.android.mobivisorfiles.dto.ServerFileInfo;

/**
 * Holds one ServerFileInfo by reference, set once at construction.
 */
public class SessionEvent {
    private ServerFileInfo session;

    public SessionEvent(ServerFileInfo session) {
        this.session = session;
    }

    public ServerFileInfo getSession() {
        return session;
    }
}
