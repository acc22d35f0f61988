/*
 * Handles the two choices shown after a capture, either discarding the result and returning to
 * recording, or returning the saved path to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.qncamera.camera.CaptureLayout;

/**
 * After a capture: cancel throws the result away and records again; confirm returns savePath
 * (as the "path" extra, which ImagePicker reads in crop mode) with RESULT_OK.
 */
class CaptureTypeListener implements CaptureLayout.TypeLisenter {
    final VideoRecordActivity activity;

    CaptureTypeListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // Stops playback and hides both result views. Clearing savePath means the discarded file
        // is no longer what confirm would return.
        activity.videoPlayer.stopPlayback();
        activity.videoPlayer.setVisibility(View.GONE);
        activity.capturedImageView.setVisibility(View.GONE);
        activity.captureOption = "";
        activity.savePath = "";
        activity.resetRecording();
    }

    @Override
    public void confirm() {
        Intent data = new Intent();
        // savePath holds whichever photo or video the capture code stored last.
        data.putExtra("path", activity.savePath);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
