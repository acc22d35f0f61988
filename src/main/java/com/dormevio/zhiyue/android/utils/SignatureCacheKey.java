/*
 * A Glide cache key that combines a string id with another Key. equals and hashCode use both
 * parts, so it works as a map key, for example in CacheKeyDigester's LRU cache. Both parts must be
 * non-null, or these methods throw.
 */
package com.dormevio.zhiyue.android.utils;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class SignatureCacheKey implements Key {
    private final String id;
    private final Key signature;

    public SignatureCacheKey(String id, Key signature) {
        this.id = id;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignatureCacheKey that = (SignatureCacheKey) o;

        if (!id.equals(that.id)) return false;
        if (!signature.equals(that.signature)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // The id's UTF-8 bytes go in first, then the signature's. Swapping that order changes the
        // digest and so every stored disk key.
        messageDigest.update(id.getBytes("UTF-8"));
        signature.updateDiskCacheKey(messageDigest);
    }
}
