/*
 * Holds one file entry whose fields Gson fills by their serialized names: name, size in bytes,
 * date and type. It also has helpers that format the date and the size for display.
 */
package com.lannomex.android.mobivisorfiles.dto;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileInfo {

    @SerializedName("name")
    String name;

    @SerializedName("size")
    float size;

    @SerializedName("date")
    Date date;

    @SerializedName("type")
    String type;

    public String getName() {
        return name;
    }

    public float getSize() {
        return size;
    }

    public String getFormattedDate() {
        // The pattern is applied with the default time zone and locale of the device.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public String getType() {
        return type;
    }

    public String getFormattedSize() {

        // Example: 1536 bytes gives "1.5 KB" and 3145728 gives "3 MB". Values under 1024 KB stay
        // in KB and larger ones switch to MB, with at most two decimals.
        float f = this.size / 1024.0f;
        String val = " KB";
        if (f >= 1024.0f) {
            f /= 1024.0f;
            val = " MB";
        }
        return new DecimalFormat("##.##").format(f) + val;
    }

}
