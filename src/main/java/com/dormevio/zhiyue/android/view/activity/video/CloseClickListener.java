/*
 * Closes the preview screen on a tap by finishing the activity, with no result set.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

/**
 * The close button ends the preview.
 */
class CloseClickListener implements View.OnClickListener {
    final VideoPreviewActivity activity;

    CloseClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
