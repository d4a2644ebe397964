/*
 * Wraps a single FileModel for posting on a bus; the reference is kept exactly as passed, null
 * included.
 */
package com.lannomex.android.mobivisorfiles.events;

import com.lannomex.android.mobivisorfiles.models.FileModel;

public class FileSelectEvent {

    private FileModel fileModel;

    public FileSelectEvent(FileModel fileModel) {
        this.fileModel = fileModel;
    }

    public FileModel getFileModel() {
        return fileModel;
    }

}
