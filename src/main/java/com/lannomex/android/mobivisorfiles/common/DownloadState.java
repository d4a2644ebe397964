/*
 * Mutable record of a download's progress, total, retry count and target file that Android can
 * write to and rebuild from a Parcel.
 */
package com.lannomex.android.mobivisorfiles.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class DownloadState implements Parcelable {
    private int progress;
    private int total;
    private int retries;

    private File file;

    /**
     * Ints start at zero and the file at null until set.
     */
    public DownloadState() {
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(final int retries) {
        this.retries = retries;
    }

    public File getFile() {
        return file;
    }

    public void setFile(final File file) {
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order here must match the private Parcel constructor: progress, total, retries, then the
        // file; swapping either side reads values into the wrong fields.
        parcel.writeInt(this.progress);
        parcel.writeInt(this.total);
        parcel.writeInt(this.retries);
        parcel.writeSerializable(this.file);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<DownloadState> CREATOR = new Creator<DownloadState>() {
        public DownloadState createFromParcel(Parcel source) {return new DownloadState(source);}
        public DownloadState[] newArray(int size) {return new DownloadState[size];}
    };

    private DownloadState(Parcel parcel) {
        this.progress = parcel.readInt();
        this.total = parcel.readInt();
        this.retries = parcel.readInt();
        // readSerializable returns a Serializable, so the cast restores the File written by
        // writeSerializable.
        this.file = (File) parcel.readSerializable();
    }
}
