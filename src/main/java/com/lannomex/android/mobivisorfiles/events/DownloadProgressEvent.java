/*
 * Holds one entry's path, date, size and directory and offline flags for progress reporting. Each
 * field is set once in the constructor and only read back through its getter.
 */
package com.lannomex.android.mobivisorfiles.events;

public class DownloadProgressEvent {
    private String path;
    private String date;
    /**
     * A float, so fractional sizes pass through unchanged.
     */
    private float size;
    private boolean directory;
    private boolean offline;

    /**
     * Argument order differs from field order: directory and offline come before date, and size
     * is last.
     */
    public DownloadProgressEvent(String path, boolean directory, boolean offline,String date, float size) {
        this.path = path;
        this.directory = directory;
        this.date = date;
        this.offline = offline;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getDate() {
        return date;
    }

    public float getSize() {
        return size;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isOffline() {
        return offline;
    }
}
