/*
 * Loads the full-size image of the page the viewer is showing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * "View original": downloads the shown image in full size.
 */
class ViewOriginalClickListener implements View.OnClickListener {
    final ImgViewerActivity activity;

    ViewOriginalClickListener(ImgViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentIndex must be a valid index into imageUrls, otherwise List.get throws.
        activity.preloadImage(activity.imageUrls.get(activity.currentIndex).img);
    }
}
