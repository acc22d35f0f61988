/*
 * Wraps the app-wide ImageLoader singleton for one Activity: load displays an image by its id into
 * a view only while that activity is not finishing, so views of a closing screen get no new image.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

import android.app.Activity;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.validate.ImageLoader;

/**
 * Loads article images into image views, as long as the activity is alive.
 */
public class GalleryImageLoader {
    private final Activity activity;

    private GalleryImageLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    public static GalleryImageLoader create(Activity activity) {
        return new GalleryImageLoader(activity);
    }

    public void load(ImageInfo info, ImageView view) {
        if (!activity.isFinishing()) {
            ImageLoader.getInstance().displayImage(info.getImageId(), view);
        }
    }
}
