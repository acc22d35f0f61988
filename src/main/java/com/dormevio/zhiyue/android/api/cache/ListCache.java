/*
 * Caches list JSON either in a fixed file named list or under a composite key built from a type
 * and up to three parts. Save and remove need a non-blank key1 and do nothing otherwise. Load
 * builds the key without that check.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ListCache extends BaseFileCache {
    public ListCache(CacheStore storage) {
        super(storage);
    }

    public void saveList(String json) throws IOException {
        if (!StringUtils.isBlank(json)) {
            saveFile(json, "list");
        }
    }

    public String loadList() throws IOException {
        return loadFile("list");
    }

    public void saveWithKeys(String type, String json, String key1, String key2, String key3) throws IOException {
        if (!StringUtils.isBlank(json) && !StringUtils.isBlank(key1)) {
            saveFile(json, buildKey(type, key1, key2, key3));
        }
    }

    public void removeStoredClip(String type, String key1, String key2, String key3) throws IOException {
        if (!StringUtils.isBlank(key1)) {
            deleteCacheFile(buildKey(type, key1, key2, key3));
        }
    }

    public String loadWithKeys(String type, String key1, String key2, String key3) throws IOException {
        return loadFile(buildKey(type, key1, key2, key3));
    }

    /**
     * A blank type gives an empty prefix, and a blank key2 or key3 is dropped; e.g. ("feed", "a",
     * "", "c") gives feed_a_c and (null, "a", null, null) gives _a. key1 is not checked here.
     */
    private String buildKey(String type, String key1, String key2, String key3) {
        String key = (StringUtils.isNotBlank(type) ? "" + type : "") + "_" + key1;
        if (StringUtils.isNotBlank(key2)) {
            key = key + "_" + key2;
        }
        if (StringUtils.isNotBlank(key3)) {
            return key + "_" + key3;
        }
        return key;
    }
}
