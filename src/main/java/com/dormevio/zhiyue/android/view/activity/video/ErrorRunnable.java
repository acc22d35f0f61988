/*
 * Runnable carrying a VideoRecordActivity and an error code. When run, it shows the error through
 * TrimErrorHelper, re-enables the capture layout, then resets the recording.
 */
package com.dormevio.zhiyue.android.view.activity.video;

/**
 * Joining the recorded sections failed: shows the error and starts over.
 */
class ErrorRunnable implements Runnable {
    final VideoRecordActivity activity;
    final int errorCode;

    ErrorRunnable(VideoRecordActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        TrimErrorHelper.showError(activity, errorCode);
        activity.captureLayout.setEnabled(true);
        activity.resetRecording();
    }
}
