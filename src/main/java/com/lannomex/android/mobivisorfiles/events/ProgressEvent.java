/*
 * Pairs a DownloadState with a message. DownloadFileJob posts a state with an empty message while
 * copying, and a null state with a message on a shouldReRun cancel.
 */
package com.lannomex.android.mobivisorfiles.events;

import com.lannomex.android.mobivisorfiles.common.DownloadState;

public class ProgressEvent {

    private DownloadState progress;
    private String message;

    public ProgressEvent(DownloadState progress, String message) {
        this.progress = progress;
        this.message = message;
    }

    public DownloadState getProgress() {
        return progress;
    }

    public String getMessage() {
        return message;
    }

}
