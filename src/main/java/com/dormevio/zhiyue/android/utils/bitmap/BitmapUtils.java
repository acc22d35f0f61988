/*
 * Computes a display size scaled to the screen width and cuts circular bitmaps; neither changes
 * its input.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Bitmap sizing and shaping.
 */
public class BitmapUtils {

    public static class ImageSize {
        public final int width;
        public final int height;

        ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Scales width x height to the screen width, keeping the aspect ratio; a zero size stays as is.
     */
    public static ImageSize computeSize(int width, int height, int screenWidth) {
        // A non-positive side means the size is unknown, so there is nothing to scale by.
        if (width <= 0 || height <= 0) {
            return new ImageSize(width, height);
        }
        // Width is scaled to the screen and height by the same ratio, e.g. 800x600 on a 1080
        // screen gives 1080x810. The long cast keeps height * screenWidth from overflowing an int.
        return new ImageSize(screenWidth, (int) ((long) height * screenWidth / width));
    }

    /**
     * A circular copy cut from the centre of the bitmap, or null when it cannot be made.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // The circle's diameter is the shorter side.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (size <= 0) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        Canvas canvas = new Canvas(output);
        // The translation moves the centred square onto the output. For 300x200, size is 200, the
        // shift is (-50, 0), and the circle at (150, 100) with radius 100 lands at (100, 100) in
        // the 200x200 output.
        canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
        return output;
    }
}
