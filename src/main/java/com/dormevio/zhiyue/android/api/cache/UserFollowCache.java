/*
 * Caches follow lists in files named from an optional type and tag; e.g. type fans with tag 7
 * gives user_follow_fans_7, and both blank give user_follow_. Saving has no blank check, so the
 * JSON is written as passed.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class UserFollowCache extends BaseFileCache {
    public UserFollowCache(CacheStore storage) {
        super(storage);
    }

    public void saveUserFollow(String type, String tag, String json) throws IOException {
        saveFile(json, getFileName(type, tag));
    }

    public String loadUserFollow(String type, String tag) throws IOException {
        return loadFile(getFileName(type, tag));
    }

    private String getFileName(String type, String tag) {
        String fileName = "user_follow_";
        if (StringUtils.isNotBlank(type)) {
            fileName = fileName + type;
            fileName = fileName + "_";
        }
        if (StringUtils.isNotBlank(tag)) {
            return fileName + tag;
        }
        return fileName;
    }
}
