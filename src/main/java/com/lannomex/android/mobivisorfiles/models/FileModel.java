package com.lannomex.android.mobivisorfiles.models;

import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A downloaded file: its server path and date, where the local copy lives, and whether it is kept
 * offline.
 */
@Entity
public class FileModel {
    @Id
    public long id;

    public String serverPath;

    public String localPath;

    public float totalFileSize;

    /**
     * The server date as FileInfo.getFormattedDate gives it.
     */
    public String date;

    public Date lastOpenTime;

    public boolean isOfflineFile;
}
