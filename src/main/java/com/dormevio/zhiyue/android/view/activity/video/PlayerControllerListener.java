/*
 * Controller listener for the preview player: the action button finishes the VideoPreviewActivity
 * it holds, and nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.video;

/**
 * The preview's controller action closes the preview.
 */
class PlayerControllerListener implements CustomPLVideoView.OnControllerListener {
    final VideoPreviewActivity activity;

    PlayerControllerListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {
        activity.finish();
    }
}
