/*
 * Holds one root directory and creates it, with any missing parents, when getRootDir finds it
 * absent.
 */
package com.dormevio.zhiyue.android.api.base.cache.store;

import java.io.File;

/**
 * The folder the file caches keep their files in; created on first use.
 */
public class CacheStore {
    private final File rootDir;

    public CacheStore(File rootDir) {
        this.rootDir = rootDir;
    }

    public File getRootDir() {
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }
}
