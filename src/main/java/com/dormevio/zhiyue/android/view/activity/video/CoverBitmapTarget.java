/*
 * Glide target that places a loaded cover bitmap into the detail screen's coverImage, choosing the
 * scale type from the bitmap's shape.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;

class CoverBitmapTarget extends SimpleTarget<Bitmap>  {

    final VideoDetailActivity activity;

    CoverBitmapTarget(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        int videoWidth = bitmap.getWidth();
        int videoHeight = bitmap.getHeight();
        // Height above 1.5 times width counts as tall: a 720x1280 bitmap (1280 > 1080) is
        // center-cropped, while 720x1000 is fit-centered.
        if (videoHeight > videoWidth * 1.5) {
            activity.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            activity.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        activity.coverImage.setImageBitmap(bitmap);
    }
}
