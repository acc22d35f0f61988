/*
 * Makes a fresh timestamped folder for thumbnails under the app cache and deletes folders
 * recursively.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.content.Context;

import java.io.File;

/**
 * Temporary folder for the trim screen's thumbnails.
 */
public class TempFileUtils {

    /**
     * A new, existing folder under the cache dir; its path ends with a separator.
     */
    public static String getThumbDir(Context context) {
        // The external cache is used when present; the internal cache when getExternalCacheDir
        // returns null.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // A millisecond timestamp gives a new folder per call; two calls in the same ms share one
        // folder.
        File dir = new File(base, "thumb_" + System.currentTimeMillis());
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteFile(File file) {
        // listFiles is null for a plain file, which ends the recursion. Children go first because
        // a folder that still holds files cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
