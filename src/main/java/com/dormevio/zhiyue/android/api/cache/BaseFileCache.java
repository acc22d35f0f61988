/*
 * Base for the caches here, where each key is used directly as a file name. saveFile writes the
 * JSON to that name under the store's root directory and returns the file's absolute path.
 * loadFile reads back the file that getCacheFile gives for the key.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class BaseFileCache extends StoreBackedCache {
    public BaseFileCache(CacheStore storage) {
        super(storage);
    }

    public String loadFile(String key) throws IOException {
        return FileUtils.readString(getCacheFile(key));
    }

    public String saveFile(String json, String key) throws IOException {
        File file = new File(getStore().getRootDir(), key);
        FileUtils.writeString(json, file);
        return file.getAbsolutePath();
    }
}
