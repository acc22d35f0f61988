package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Caches user posts JSON per token in token_user-posts, or in user-posts when the token is blank.
 * Load and save build the name the same way, and blank JSON is not saved.
 */
public class UserPostsCache extends BaseFileCache {
    public UserPostsCache(CacheStore storage) {
        super(storage);
    }

    public String loadUserPosts(String token) throws IOException {
        return loadFile(StringUtils.isBlank(token) ? "user-posts" : token + "_user-posts");
    }

    public void saveUserPosts(String token, String json) throws IOException {
        if (StringUtils.isNotBlank(json)) {
            saveFile(json, StringUtils.isBlank(token) ? "user-posts" : token + "_user-posts");
        }
    }
}
