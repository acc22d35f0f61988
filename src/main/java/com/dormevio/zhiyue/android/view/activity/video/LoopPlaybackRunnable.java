/*
 * Runnable that starts the activity's videoPlayer when run; any delay comes from whoever posts it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

/**
 * Starts the restored recording once the player has had time to open it.
 */
class LoopPlaybackRunnable implements Runnable {
    final VideoRecordActivity activity;

    LoopPlaybackRunnable(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoPlayer.start();
    }
}
