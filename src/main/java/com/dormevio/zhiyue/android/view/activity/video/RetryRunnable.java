/*
 * Runnable that calls startVideo on the view held by the given VideoErrorListener.
 */
package com.dormevio.zhiyue.android.view.activity.video;

/**
 * Starts the video again after a playback error.
 */
class RetryRunnable implements Runnable {
    final VideoErrorListener listener;

    RetryRunnable(VideoErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.videoView.startVideo();
    }
}
