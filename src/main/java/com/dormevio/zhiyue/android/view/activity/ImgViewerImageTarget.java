/*
 * Receives a Glide image request's result for the viewer. When the drawable is ready, it hides the
 * progress display and the original-image text and reloads the current page's item; on failure it
 * only hides the progress display.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;
import com.dormevio.zhiyue.android.view.widget.progress.ProgressHelper;

class ImgViewerImageTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {

	final ImgViewerActivity activity;

	ImgViewerImageTarget(ImgViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
			com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
		ProgressHelper.hide();
		activity.viewOriginalText.setVisibility(View.GONE);
		// The ready drawable itself is not used: loadImage gets the entry at currentIndex in
		// imageUrls, cast to ImageItem.
		activity.loadImage(activity.currentIndex,
				(ImageGalleryLauncher.ImageItem) activity.imageUrls
						.get(activity.currentIndex));
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		super.onLoadFailed(e, errorDrawable);
		ProgressHelper.hide();
	}

}
