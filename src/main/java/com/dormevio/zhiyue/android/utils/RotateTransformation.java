/*
 * A Glide transformation that rotates the whole bitmap by a fixed angle in degrees, using a
 * filtered createBitmap. outWidth, outHeight and the pool are not used, so a 100×200 image turned
 * by 90 comes out 200×100.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片旋转
 */
public class RotateTransformation extends BitmapTransformation {

    private float rotateRotationAngle = 0f;

    public RotateTransformation(Context context, float rotateRotationAngle) {
        super(context);
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public String getId() {
        // The id carries the angle, so 90f gives "rotate90.0" and cached results for different
        // angles stay apart.
        return "rotate" + rotateRotationAngle;
    }
}
