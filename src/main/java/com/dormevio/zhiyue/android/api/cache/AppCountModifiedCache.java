/*
 * Stores and reads a JSON string per token in a file named token plus _appCountModified; e.g.
 * token abc uses abc_appCountModified. Blank JSON is not written, so any earlier file is kept.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppCountModifiedCache extends BaseFileCache {
    public AppCountModifiedCache(CacheStore storage) {
        super(storage);
    }

    public void saveAppCountModified(String token, String json) throws IOException {
        if (!StringUtils.isBlank(json)) {
            saveFile(json, token + "_appCountModified");
        }
    }

    public String loadAppCountModified(String token) throws IOException {
        return loadFile(token + "_appCountModified");
    }
}
