package com.lannomex.android.mobivisorfiles.events;

public class DownloadProgressEvent {
    private String path;
    private String date;
    private float progress;
    private boolean cached;
    private boolean local;

    /**
     * Argument order differs from field order: cached and local come before date, and progress is
     * last.
     */
    public DownloadProgressEvent(String path, boolean cached, boolean local,String date, float progress) {
        this.path = path;
        this.cached = cached;
        this.date = date;
        this.local = local;
        this.progress = progress;
    }

    public String getPath() {
        return path;
    }

    public String getDate() {
        return date;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isLocal() {
        return local;
    }
}
