/*
 * Caches JSON per item UUID in a file named UUID plus _article_reverse. Saving skips blank JSON
 * but does not check the UUID. Loading returns null for a blank UUID without touching storage.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ArticleReverseCache extends BaseFileCache {
    public ArticleReverseCache(CacheStore storage) {
        super(storage);
    }

    public void saveArticleReverse(String itemUUID, String json) throws IOException {
        if (!StringUtils.isBlank(json)) {
            saveFile(json, reverseKey(itemUUID));
        }
    }

    public String loadArticleReverse(String itemUUID) throws IOException {
        if (StringUtils.isBlank(itemUUID)) {
            return null;
        }
        return loadFile(reverseKey(itemUUID));
    }

    private String reverseKey(String uuid) {
        return uuid + "_article_reverse";
    }
}
