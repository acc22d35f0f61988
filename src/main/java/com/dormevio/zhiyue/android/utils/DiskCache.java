/*
 * A size- and count-bounded file cache in one directory. Each key maps to a file named after its
 * hashCode. Callers write to getFile(key) and then call put. put evicts the least recently used
 * files, first until the count fits and then until the new file's size fits. DiskCacheEntry holds
 * the running size, the count and a map of last-use times, while DiskCacheIndexLoader rebuilds
 * them on a separate thread.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A file cache in one directory, bounded by total size and file count; the least recently used
 * files are removed first. The index of an existing directory is rebuilt in the background.
 */
public class DiskCache {

    private final DiskCacheEntry entry;

    public DiskCache(File cacheDir, long sizeLimit, int countLimit) {
        if (!cacheDir.exists()) {
            // The directory is created before the entry starts its index loader.
            cacheDir.mkdirs();
        }
        entry = new DiskCacheEntry(cacheDir, sizeLimit, countLimit);
    }

    public File getFile(String key) {
        // The name is the key's hashCode in decimal, e.g. "a" becomes file "97"; keys with equal
        // hash codes share one file.
        return new File(entry.cacheDir, String.valueOf(key.hashCode()));
    }

    /** The cached file for the key, or null; marks it as used. */
    public File get(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        // Updates both the file's modification time and the in-memory usage map.
        entry.touch(file);
        return file;
    }

    /** Records a file written at {@link #getFile(String)} and evicts old files over the limits. */
    public void put(File file) {
        entry.put(file);
    }

    public boolean remove(String key) {
        return entry.remove(getFile(key));
    }

    public void clear() {
        entry.clear();
    }

    public long size() {
        return entry.cacheSize.get();
    }

    public static class DiskCacheEntry {
        final File cacheDir;
        final AtomicInteger cacheSize = new AtomicInteger();
        final AtomicInteger cacheCount = new AtomicInteger();
        /**
         * Last-use times drive eviction; the map wrapper locks each call on its own.
         */
        final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<File, Long>());
        private final long sizeLimit;
        private final int countLimit;

        DiskCacheEntry(File cacheDir, long sizeLimit, int countLimit) {
            this.cacheDir = cacheDir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            // The loader runs on its own thread, so the entry can be used before it has finished.
            new Thread(new DiskCacheIndexLoader(this)).start();
        }

        long calculateSize(File file) {
            return file.length();
        }

        void touch(File file) {
            long now = System.currentTimeMillis();
            file.setLastModified(now);
            lastUsageDates.put(file, now);
        }

        void put(File file) {
            int count = cacheCount.get();
            // With countLimit 100 and 100 files, one file is evicted and the count drops to 99
            // before the increment brings it back to 100.
            while (count + 1 > countLimit) {
                cacheSize.addAndGet((int) -removeNext());
                count = cacheCount.addAndGet(-1);
            }
            cacheCount.addAndGet(1);
            long size = calculateSize(file);
            long total = cacheSize.get();
            // Stops once the map is empty, even if the new file alone exceeds sizeLimit.
            while (total + size > sizeLimit && !lastUsageDates.isEmpty()) {
                total = cacheSize.addAndGet((int) -removeNext());
            }
            cacheSize.addAndGet((int) size);
            touch(file);
        }

        boolean remove(File file) {
            // The length is read before deleting, since a deleted file reports 0.
            long size = calculateSize(file);
            if (file.delete()) {
                cacheSize.addAndGet((int) -size);
                cacheCount.addAndGet(-1);
                lastUsageDates.remove(file);
                return true;
            }
            return false;
        }

        void clear() {
            lastUsageDates.clear();
            cacheSize.set(0);
            cacheCount.set(0);
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }

        /** Deletes the least recently used file and returns its size (0 when nothing is left). */
        private long removeNext() {
            if (lastUsageDates.isEmpty()) {
                // An empty map gives 0, so the callers' size subtraction changes nothing.
                return 0;
            }
            File oldest = null;
            Long oldestUsage = null;
            // Iteration holds the map's lock, because a synchronizedMap only locks single calls.
            synchronized (lastUsageDates) {
                for (Map.Entry<File, Long> e : lastUsageDates.entrySet()) {
                    // A linear scan over all entries for each eviction; the smallest timestamp
                    // wins.
                    if (oldest == null || e.getValue() < oldestUsage) {
                        oldest = e.getKey();
                        oldestUsage = e.getValue();
                    }
                }
            }
            long size = calculateSize(oldest);
            oldest.delete();
            lastUsageDates.remove(oldest);
            return size;
        }
    }
}
