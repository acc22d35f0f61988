/*
 * Glide target that shows a loaded bitmap in the activity's shareDragView, resizes the view from
 * the bitmap's dimensions and makes it visible.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class ArticleCoverBitmapTarget extends SimpleTarget<Bitmap> {
    final ArticleForumActivity activity;

    ArticleCoverBitmapTarget(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // A null bitmap or one with a zero width or height leaves the view's size, image and
            // visibility as they were.
            if (w != 0 && h != 0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.activity.shareDragView.getLayoutParams();
                // Each side is half the bitmap's pixel size, passed to dp2px as a dp value. For
                // example, a 400x301 bitmap gives 200 and 150, because of integer division, before
                // conversion.
                lp.width = DisplayUtils.dp2px(this.activity, w / 2);
                lp.height = DisplayUtils.dp2px(this.activity, h / 2);
                this.activity.shareDragView.setImageBitmap(bitmap);
                this.activity.shareDragView.setVisibility(View.VISIBLE);
            }
        }
    }
}
