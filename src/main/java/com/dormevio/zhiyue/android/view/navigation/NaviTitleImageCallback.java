/*
 * Receives an app resource load for SplitMenuActivity. On success it loads the navigation title
 * image into the given ImageView through the activity's image fetcher. On failure it only logs the
 * exception and leaves the view unchanged.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.controller.AppResourceLoader;

class NaviTitleImageCallback implements AppResourceLoader.Callback {

    final SplitMenuActivity activity;
    final ImageView imageView;

    NaviTitleImageCallback(SplitMenuActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoaded(Exception e, AppResource ar) {
        if (e != null) {
            Logger.e("SplitMenuActivity", e);
        } else {
            activity.imageFetcher.loadImage(ar.getNaviTitleImg(), imageView);
        }
    }

}
