/*
 * Rebuilds a disk cache entry's in-memory index from its directory: each listed file's size is
 * summed, its last-modified time is stored as its last-usage date, and the file total and count
 * are then written to the entry's counters.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;

class DiskCacheIndexLoader implements Runnable {

    /**
     * The shared cache entry whose directory is read and whose lastUsageDates, cacheSize and
     * cacheCount are written.
     */
    final DiskCache.DiskCacheEntry    entry;

    DiskCacheIndexLoader(DiskCache.DiskCacheEntry diskcacheentry) {
        this.entry = diskcacheentry;

    }

    @Override
    public void run() {
        // listFiles returns null when the directory is missing or cannot be read; in that case the
        // counters keep their previous values.
        File[] files = entry.cacheDir.listFiles();
        if (files != null) {
            int count = 0;
            int size = 0;
            for (File file : files) {
                // The addition is done in long and then narrowed back to int, so a running total
                // above Integer.MAX_VALUE wraps to a negative value.
                size = (int) ((long) size + entry.calculateSize(file));
                count++;
                entry.lastUsageDates.put(file, Long.valueOf(file.lastModified()));
            }

            // The totals are set only after the whole scan, so readers keep seeing the old values
            // until the scan ends.
            entry.cacheSize.set(size);
            entry.cacheCount.set(count);
        }
    }
}
