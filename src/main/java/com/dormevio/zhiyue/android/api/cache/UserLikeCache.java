package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Caches liked-item JSON per token in token_user-like, or in user-like when the token is blank.
 * Load and save build the name the same way, and blank JSON is not saved.
 */
public class UserLikeCache extends BaseFileCache {
    public UserLikeCache(CacheStore storage) {
        super(storage);
    }

    public String loadUserLike(String token) throws IOException {
        return loadFile(StringUtils.isBlank(token) ? "user-like" : token + "_user-like");
    }

    public void saveUserLike(String token, String json) throws IOException {
        if (StringUtils.isNotBlank(json)) {
            saveFile(json, StringUtils.isBlank(token) ? "user-like" : token + "_user-like");
        }
    }
}
