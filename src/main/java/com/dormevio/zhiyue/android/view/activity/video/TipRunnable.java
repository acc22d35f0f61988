/*
 * Runnable holding the activity and a path. When run, it records the capture as a video at that
 * path, swaps the image view for the looping player, and enables the layout's type buttons.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

/**
 * Shows the joined recording at path looping in the player and offers cancel/confirm.
 */
class TipRunnable implements Runnable {
    final VideoRecordActivity activity;
    final String path;

    TipRunnable(VideoRecordActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        // The capture kind and path are stored on the activity before anything is shown.
        activity.captureOption = "take_video";
        activity.savePath = path;
        activity.capturedImageView.setVisibility(View.GONE);
        activity.videoPlayer.setVisibility(View.VISIBLE);
        activity.videoPlayer.setVideoPath(path);
        activity.videoPlayer.setLooping(true);
        activity.videoPlayer.setDisplayAspectRatio(1);
        activity.videoPlayer.start();
        activity.tipText.setText("");
        activity.captureLayout.setEnabled(true);
        activity.captureLayout.showTypeButtons();
    }
}
