/*
 * Keeps one JSON string in the fixed file appPortalItemsNew under the store root. Saving blank
 * JSON is skipped, so load still returns the earlier content.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppPortalItemsCache extends BaseFileCache {
    public AppPortalItemsCache(CacheStore storage) {
        super(storage);
    }

    public void saveAppPortalItems(String json) throws IOException {
        if (!StringUtils.isBlank(json)) {
            saveFile(json, "appPortalItemsNew");
        }
    }

    public String loadAppPortalItems() throws IOException {
        return loadFile("appPortalItemsNew");
    }
}
