/*
 * An LRU memory cache for bitmaps whose capacity and entry sizes are both counted in kilobytes.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * In-memory bitmap cache of an eighth of the heap, sized in kilobytes.
 */
public class BitmapCache extends LruCache<String, Bitmap> {

    public BitmapCache() {
        // maxMemory is in bytes, so with a 256 MB heap this gives 32768 KB.
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // The size is in KB to match the capacity; a bitmap under 1 KB counts as 0.
        return bitmap.getByteCount() / 1024;
    }
}
