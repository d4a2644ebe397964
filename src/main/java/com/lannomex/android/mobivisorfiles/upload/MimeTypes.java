package com.lannomex.android.mobivisorfiles.upload;

import android.webkit.MimeTypeMap;

public class MimeTypes {

    /**
     * The MIME type for the file name's extension, or "application/octet-stream" when the name has
     * no extension or an unknown one.
     */
    public static String getMimeType(String path) {
        String name = new java.io.File(path).getName();
        int pos = name.lastIndexOf(".");
        String type = null;
        if (pos != -1) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(pos + 1).toLowerCase());
        }
        return type != null ? type : "application/octet-stream";
    }
}
