package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.ImageGridController;

/**
 * Image changes need no action on this screen.
 */
class AutoSaveEmptyListener implements ImageGridController.ImageChangeListener {
    final TougaoAutoSaveActivity activity;

    AutoSaveEmptyListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesChanged() {

    }
}
