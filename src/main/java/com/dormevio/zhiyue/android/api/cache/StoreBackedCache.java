/*
 * Maps each key directly to a file name under the store's root, with no index kept in memory.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;

import java.io.File;

/**
 * A cache whose entries are files in a CacheStore, one per key.
 */
public class StoreBackedCache {
    private final CacheStore store;

    public StoreBackedCache(CacheStore store) {
        this.store = store;
    }

    public CacheStore getStore() {
        return store;
    }

    public File getCacheFile(String key) {
        // Going through getRootDir makes sure the directory exists before the file is used.
        return new File(store.getRootDir(), key);
    }

    public void deleteCacheFile(String key) {
        getCacheFile(key).delete();
    }
}
