/*
 * Adapter click listener that passes the tapped ImageInfo's image id, not the ImageInfo itself, to
 * PhotoGalleryActivity.openGallery.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

/**
 * A tapped thumbnail opens the full screen gallery at that image.
 */
class GalleryItemClickListener implements GalleryAdapter.OnImageClickListener {
    final PhotoGalleryActivity activity;

    GalleryItemClickListener(PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(ImageInfo imageInfo) {
        activity.openGallery(imageInfo.getImageId());
    }
}
