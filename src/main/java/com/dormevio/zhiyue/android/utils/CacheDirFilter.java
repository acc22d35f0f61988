/*
 * Decides which entries of a cache directory may be deleted. Plain files always pass. Directories
 * named log, css, saved and .images are kept, and any other directory passes, except appclips,
 * which is pruned right here.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

class CacheDirFilter implements FileFilter {
    final CacheCleaner cleaner;

    CacheDirFilter(CacheCleaner cleaner) {
        this.cleaner = cleaner;
    }

    public boolean accept(File pathname) {
        boolean ret;
        if (pathname.isDirectory()) {
            String path = pathname.getName();
            if (path.equals("log")) {
                return false;
            } else if (path.equals("css")) {
                return false;
            } else if (path.equals("saved")) {
                return false;
            } else if (path.equals(".images")) {
                return false;
            } else if (!path.equals("appclips")) {
                return true;
            } else {
                // The contents of appclips are deleted on the spot, sparing entries named "list".
                // The directory itself is then rejected so the caller does not remove it. Even if
                // deletion fails, false is still returned.
                try {
                    FileUtils.deleteFiles(pathname, new ListFileFilter(this));
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            ret = true;
        }
        return ret;
    }
}
