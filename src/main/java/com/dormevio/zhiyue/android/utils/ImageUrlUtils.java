/*
 * Turns an image URL into the file-name key used to match it with its download.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Keys that tie an article's images to their downloaded files.
 */
public class ImageUrlUtils {

    /** An image's key is its file name: the last path segment of its URL, without the query. */
    public static String toImageKey(String url) {
        String path = url;
        // The query is cut off first, so "img/a/b.jpg?w=100" gives "b.jpg"; a URL without '/' is
        // returned whole, because lastIndexOf gives -1 and +1 gives 0.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
