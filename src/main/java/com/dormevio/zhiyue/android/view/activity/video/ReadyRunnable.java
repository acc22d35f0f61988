/*
 * Runnable that only re-enables the activity's capture layout when run.
 */
package com.dormevio.zhiyue.android.view.activity.video;

/**
 * The recorder is ready: the shutter may be used.
 */
class ReadyRunnable implements Runnable {
    final VideoRecordActivity activity;

    ReadyRunnable(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.captureLayout.setEnabled(true);
    }
}
