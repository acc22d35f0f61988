// Stand-in for PLDroidShortVideo's captured frame (com.qiniu.pili.droid.shortvideo.PLVideoFrame).
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

public class PLVideoFrame {
    /**
     * Keeps a ready Bitmap, while the SDK's frame holds raw pixel data.
     */
    private final Bitmap bitmap;

    PLVideoFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap toBitmap() {
        return bitmap;
    }
}
