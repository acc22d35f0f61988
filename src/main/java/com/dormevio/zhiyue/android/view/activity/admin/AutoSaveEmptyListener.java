/*
 * Gives TougaoAutoSaveActivity's image grid a listener whose onImagesChanged does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.ImageGridAdapter;

class AutoSaveEmptyListener implements ImageGridAdapter.ImageGridListener {
    final TougaoAutoSaveActivity activity;

    AutoSaveEmptyListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesChanged() {

    }
}
