/*
 * Wraps one ServerFileInfo, set at construction and returned unchanged by getServerFile.
 */
package com.lannomex.android.mobivisorfiles.events;

import com.lannomex.android.mobivisorfiles.dto.ServerFileInfo;

public class SessionEvent {
    private ServerFileInfo serverFile;

    public SessionEvent(ServerFileInfo serverFile) {
        this.serverFile = serverFile;
    }

    public ServerFileInfo getServerFile() {
        return serverFile;
    }
}
