/*
 * Receives a bitmap loaded by Glide and shows it in the view's thumbView, picking the scale type
 * from the image's shape before setting it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ArticleImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
	final VideoDetailView view;

	ArticleImageTarget(VideoDetailView view) {
		this.view = view;
	}

	/**
	 * 高度超过宽度 1.5 倍的长图裁剪铺满，其余完整显示
	 */
	@Override
	public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
		int width = resource.getWidth();
		int height = resource.getHeight();
		// Example: 400x700 gives 700 > 600, so CENTER_CROP; 400x600 sits exactly at the limit and
		// stays FIT_CENTER.
		if (height > width * 1.5d) {
			this.view.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			this.view.thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}

		this.view.thumbView.setImageBitmap(resource);
	}
}
