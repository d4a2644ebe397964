package com.lannomex.android.mobivisorfiles.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.lannomex.android.mobivisorfiles.upload.MimeTypes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileOpener {

    /**
     * Opens a local file with a viewer app, handing it a read grant on the file's FileProvider URI
     * (authority packageName + ".share"). A missing file throws FileNotFoundException.
     */
    public static void open(Context context, File file) throws IOException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".share", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, MimeTypes.getMimeType(file.getPath()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
