/*
 * Writes a bitmap as a full-quality JPEG into a folder under the shared Pictures directory and
 * returns its path, or an empty string if writing fails.
 */
package com.viterbi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VtbFileUtil {

    public static String saveImageToGalleryJPG(Context context, Bitmap bitmap, String folder, String fileName, boolean notify) {
        // Example: folder dearxy and name 123.jpg give .../Pictures/dearxy/123.jpg.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder + "/" + fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return "";
        }
        if (notify) {
            // Asks the media scanner to index the file so galleries list it.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        }
        return file.getPath();
    }
}
