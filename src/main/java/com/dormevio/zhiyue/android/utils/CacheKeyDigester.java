/*
 * Turns a Glide Key into a hex SHA-256 string and keeps up to 1000 results in an LRU cache, so
 * repeated keys skip the hashing. Cache hits depend on the key's equals and hashCode. Only the
 * cache read and write are locked and the hashing runs outside the lock. Two threads may therefore
 * hash the same key at once, and both store the same string.
 */
package com.dormevio.zhiyue.android.utils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 对消息摘要转换成十六进制的
 */
public class CacheKeyDigester {
    private final LruCache<Key, String> safeKeyCache = new LruCache<>(1000);

    public CacheKeyDigester() {
    }

    public String getSafeKey(Key key) {
        String safeKey;
        synchronized (this.safeKeyCache) {
            safeKey = this.safeKeyCache.get(key);
        }

        if (safeKey == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(messageDigest);
                safeKey = Util.sha256BytesToHex(messageDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            synchronized (this.safeKeyCache) {
                this.safeKeyCache.put(key, safeKey);
            }
        }

        return safeKey;
    }
}
