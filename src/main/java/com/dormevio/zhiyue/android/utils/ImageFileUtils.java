/*
 * Resolves a picked content uri to its media-store file path and orientation, and splits a query
 * string into a map of decoded values. Both are stateless static helpers.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

/**
 * Where a picked image lives, and parsing of link parameters.
 */
public class ImageFileUtils {

    /** A gallery image's file path and its rotation in degrees. */
    public static class ImageLocation {
        final String path;
        final int orientation;

        ImageLocation(String path, int orientation) {
            this.path = path;
            this.orientation = orientation;
        }

        public String getPath() {
            return path;
        }

        public int getOrientation() {
            return orientation;
        }
    }

    /** Looks a content uri up in the media store; null when it is not found. */
    public static ImageLocation resolveImage(Activity activity, Uri uri) {
        // The order of the projection fixes the column indices read below: 0 is the path and 1 the
        // orientation.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = activity.getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return null;
        }
        // Only the first row is used; the finally block closes the cursor on every path, including
        // when reading a column throws.
        try {
            return cursor.moveToFirst() ? new ImageLocation(cursor.getString(0), cursor.getInt(1)) : null;
        } finally {
            cursor.close();
        }
    }

    /** "a=1&b=2" as a map; a pair without "=" maps to "". */
    public static HashMap<String, String> parseUrlParams(String query) {
        HashMap<String, String> params = new HashMap<String, String>();
        for (String pair : query.split("&")) {
            // The split happens at the first '=', so "a=1=2" maps a to "1=2"; only the value is
            // passed through Uri.decode, not the key.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                // A later duplicate key replaces the earlier one, because put overwrites it.
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }
}
