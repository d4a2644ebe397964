/*
 * Holds one server answer about a file, filled by Gson from the date, size, name and removed keys.
 * Both fragments read it to choose between deleting, downloading and opening.
 */
package com.lannomex.android.mobivisorfiles.dto;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class ServerFileInfo {

    @SerializedName(value = "date")
    Date date;

    @SerializedName(value = "size")
    float size;

    @SerializedName(value = "name")
    String name;

    @SerializedName(value = "removed")
    boolean removed;

    public float getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Formats in the device's default time zone.
     */
    public String getFormattedDate(){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
