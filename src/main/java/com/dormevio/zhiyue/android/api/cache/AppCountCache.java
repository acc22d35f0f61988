/*
 * Stores and reads a JSON string per token in a file named token plus _appCount; e.g. token abc
 * uses abc_appCount. Blank JSON is not written, so the previous file stays.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppCountCache extends BaseFileCache {
    public AppCountCache(CacheStore storage) {
        super(storage);
    }

    public void saveAppCount(String token, String json) throws IOException {
        if (!StringUtils.isBlank(json)) {
            saveFile(json, token + "_appCount");
        }
    }

    public String loadAppCount(String token) throws IOException {
        return loadFile(token + "_appCount");
    }
}
