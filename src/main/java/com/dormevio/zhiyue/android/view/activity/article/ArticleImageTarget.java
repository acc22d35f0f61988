/*
 * Takes a bitmap that Glide has loaded and shows it in the activity's shareDragView, sizing the
 * view from the bitmap's own pixel dimensions.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class ArticleImageTarget extends SimpleTarget<Bitmap> {
    final ArticleQuestionAnswersActivity activity;

    ArticleImageTarget(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> cVar) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // If the width or height is zero, nothing is updated, so the view keeps its earlier
            // size, image and visibility.
            if (!(width == 0 || height == 0)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.shareDragView.getLayoutParams();
                // Half of each pixel size is treated as dp and converted back. A 201x100 bitmap
                // gives 100x50 dp, because the integer division drops the remainder. The params
                // object is edited in place.
                layoutParams.width = DisplayUtils.dp2px(this.activity, width / 2);
                layoutParams.height = DisplayUtils.dp2px(this.activity, height / 2);
                this.activity.shareDragView.setImageBitmap(bitmap);
                this.activity.shareDragView.setVisibility(View.VISIBLE);
            }
        }
    }
}
