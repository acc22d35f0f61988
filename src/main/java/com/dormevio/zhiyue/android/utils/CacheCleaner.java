/*
 * Deletes the cache directory's entries that CacheDirFilter accepts, through
 * FileUtils.deleteFiles, handing the filter this cleaner.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;
import java.io.IOException;

/**
 * Empties the app's cache directory, sparing what CacheDirFilter keeps.
 */
public class CacheCleaner {

    /**
     * Throws on the first entry that cannot be deleted; later entries are not attempted.
     */
    public void clean(File cacheDir) throws IOException {
        FileUtils.deleteFiles(cacheDir, new CacheDirFilter(this));
    }
}
