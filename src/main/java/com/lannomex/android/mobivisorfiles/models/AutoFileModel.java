package com.lannomex.android.mobivisorfiles.models;

import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A photo or video found for auto upload. The natural order is by date, oldest first, so files
 * are uploaded in the order they were found.
 */
@Entity
public class AutoFileModel implements Comparable<AutoFileModel> {
    @Id
    public long id;

    public String path;

    public String type;

    public Date date;

    public Date lastModified;

    public boolean isSend;

    public long size;

    @Override
    public int compareTo(AutoFileModel other) {
        return date.compareTo(other.date);
    }
}
