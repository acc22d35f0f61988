/*
 * Keeps one JSON string in the fixed file app_version under the store root. Saving blank JSON is
 * skipped, which leaves any earlier content for read to return.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppVersionCache extends BaseFileCache {
    public AppVersionCache(CacheStore storage) {
        super(storage);
    }

    public void saveAppVersion(String json) throws IOException {
        if (!StringUtils.isBlank(json)) {
            saveFile(json, "app_version");
        }
    }

    public String read() throws IOException {
        return loadFile("app_version");
    }
}
