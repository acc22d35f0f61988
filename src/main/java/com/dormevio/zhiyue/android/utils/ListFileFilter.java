/*
 * Accepts every entry except those named "list". CacheDirFilter uses it so that appclips cleanup
 * spares them.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;
import java.io.FileFilter;

class ListFileFilter implements FileFilter {
    final CacheDirFilter parent;

    ListFileFilter(CacheDirFilter parent) {
        this.parent = parent;
    }

    public boolean accept(File pathname) {
        return !pathname.getName().equals("list");
    }
}
