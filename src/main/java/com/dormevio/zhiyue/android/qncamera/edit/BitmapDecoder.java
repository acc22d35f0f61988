/*
 * Decodes in two passes: the first reads only the image bounds, the second decodes with a
 * power-of-two sample size. Each pass reads the file again. For example, 4000x3000 tries 4000,
 * 2000, 1000 and stops at sample 8 (500), giving about 500x375.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file scaled down so that its longer side is at most MAX_SIDE pixels.
 */
public class BitmapDecoder {
    private static final int MAX_SIDE = 720;
    private final String path;

    public BitmapDecoder(String path) {
        this.path = path;
    }

    public Bitmap decode() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
