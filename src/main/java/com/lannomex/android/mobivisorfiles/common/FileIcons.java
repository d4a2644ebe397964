/*
 * Static helpers for file list views: one sets a view's bottom margin, two pick a file-type icon
 * for an ImageView, and getExtension extracts the lowercase text after a name's last dot.
 * setFileIconFromItem checks the FileInfo type for folders and otherwise maps the name's
 * extension, while setFileIcon maps the extension of a FileModel's serverPath; both hold the same
 * extension table, so adding a type means editing both switches.
 */
package com.lannomex.android.mobivisorfiles.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.dto.FileInfo;
import com.lannomex.android.mobivisorfiles.models.FileModel;

public class FileIcons {
    public static void setBottomMargin(final View v, final float bottomMargin) {
            // The cast throws ClassCastException if the view's parent uses layout params without
            // margins; the other three margins are kept.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // Math.round turns a float such as 12.5f into 13 pixels.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, Math.round(bottomMargin));
            // Setting the params back makes the view lay out again with the new margin.
            v.setLayoutParams(layoutParams);
    }
    public static void setFileIconFromItem(final ImageView imageView, final FileInfo fileInfo) {
        // Only the exact string "dir" shows the folder icon, whatever the name; a null type throws
        // NullPointerException.
        if(fileInfo.getType().equals("dir")) {
            imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.file_icon_folder));
        } else {
            // Matching is on the lowercased extension, so "Report.DOCX" gets the doc icon, while
            // "htm" or a name with no dot falls to the default.
            final String ext = getExtension(fileInfo.getName()).toLowerCase();
            int drawableId;

            switch (ext) {
                case "pdf":
                    drawableId = R.drawable.file_icon_pdf;
                    break;
                case "html":
                    drawableId = R.drawable.file_icon_html;
                    break;
                case "doc":
                case "docx":
                    drawableId = R.drawable.file_icon_doc;
                    break;
                case "ppt":
                case "pptx":
                    drawableId = R.drawable.file_icon_ppt;
                    break;
                case "xls":
                case "xlsx":
                    drawableId = R.drawable.file_icon_xls;
                    break;
                case "rar":
                    drawableId = R.drawable.file_icon_rar;
                    break;
                case "avi":
                    drawableId = R.drawable.file_icon_avi;
                    break;
                case "mp3":
                    drawableId = R.drawable.file_icon_mp3;
                    break;
                case "csv":
                    drawableId = R.drawable.file_icon_csv;
                    break;
                case "mov":
                    drawableId = R.drawable.file_icon_mov;
                    break;
                case "png":
                    drawableId = R.drawable.file_icon_png;
                    break;
                case "jpg":
                case "jpeg":
                    drawableId = R.drawable.file_icon_jpg;
                    break;
                case "txt":
                    drawableId = R.drawable.file_icon_txt;
                    break;
                case "gif":
                    drawableId = R.drawable.file_icon_gif;
                    break;
                default:
                    drawableId = R.drawable.file_icon_unknown;
                    break;
            }

            imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(drawableId));
        }
    }
    public static void setFileIcon(final ImageView imageView, final FileModel fileModel) {
        // No folder check here: the icon comes from serverPath alone, so a directory path gets an
        // icon by its own extension or the unknown icon.
        final String ext = getExtension(fileModel.serverPath).toLowerCase();
        int drawableId;

        switch (ext) {
            case "pdf":
                drawableId = R.drawable.file_icon_pdf;
                break;
            case "html":
                drawableId = R.drawable.file_icon_html;
                break;
            case "doc":
            case "docx":
                drawableId = R.drawable.file_icon_doc;
                break;
            case "ppt":
            case "pptx":
                drawableId = R.drawable.file_icon_ppt;
                break;
            case "xls":
            case "xlsx":
                drawableId = R.drawable.file_icon_xls;
                break;
            case "rar":
                drawableId = R.drawable.file_icon_rar;
                break;
            case "avi":
                drawableId = R.drawable.file_icon_avi;
                break;
            case "mp3":
                drawableId = R.drawable.file_icon_mp3;
                break; 
            case "csv":
                drawableId = R.drawable.file_icon_csv;
                break;
            case "mov":
                drawableId = R.drawable.file_icon_mov;
                break;
            case "png":
                drawableId = R.drawable.file_icon_png;
                break;
            case "jpg":
            case "jpeg":
                drawableId = R.drawable.file_icon_jpg;
                break;
            case "txt":
                drawableId = R.drawable.file_icon_txt;
                break;
            case "gif":
                drawableId = R.drawable.file_icon_gif;
                break;
            default:
                drawableId = R.drawable.file_icon_unknown;
                break;
        }

        imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(drawableId));
    }
    public static String getExtension(String url) {
        final String ext;
        // A null input yields an empty extension, which both icon switches map to the unknown
        // icon.
        if (url == null) {
            ext = "";
        } else {
            // split takes a regex, hence the escaped dot, and drops trailing empty strings:
            // "a.b.PDF" gives [a, b, PDF] and "pdf"; "archive." gives [archive] and ""; ".hidden"
            // gives "hidden"; "v1.2/readme" gives "2/readme".
            String[] parts = url.split("\\.");
            int size = parts.length;
            // One part means there was no dot to split on, as with "README", so there is no
            // extension.
            if (parts.length >= 2) {
                ext = parts[--size].toLowerCase();
            } else {
                ext = "";
            }
        }
        return ext;
    }
}
