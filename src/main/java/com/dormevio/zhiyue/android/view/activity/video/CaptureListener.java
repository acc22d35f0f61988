/*
 * Handles the shutter and recorder events of the recording screen, with all state living on
 * VideoRecordActivity. A tap disables the button and asks the recorder for a frame.
 * onFrameCaptured writes that frame as a JPEG and then posts the UI changes to the main thread. A
 * long press begins a section on recordStart. recordEnd closes the section and has the recorder
 * join the sections with the activity as listener, while recordShort resets for a new attempt.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.qncamera.camera.CaptureLayout;
import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import java.io.FileOutputStream;

/**
 * Shutter events of the recording screen: a tap grabs the preview frame as a photo, a long press
 * records one section that is then joined into recordPath (the result arrives in ih).
 */
class CaptureListener implements CaptureLayout.CaptureLisenter, PLCaptureFrameListener {
    final VideoRecordActivity activity;

    CaptureListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void takePictures() {
        activity.captureLayout.setEnabled(false);
        // Disabling the button first stops a second tap from asking for another frame while one is
        // pending; onFrameCaptured turns it back on.
        activity.shortVideoRecorder.captureFrame(this);
    }

    @Override
    public void onFrameCaptured(PLVideoFrame frame) {
        String path = null;
        try {
            Bitmap bitmap = frame.toBitmap();
            FileOutputStream out = new FileOutputStream(activity.capturedFramePath);
            // Quality is 90 of 100, and each photo overwrites the file at capturedFramePath.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // path is set only after the file has been written and closed, so any failure leaves
            // it null.
            path = activity.capturedFramePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String savedPath = path;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.captureLayout.setEnabled(true);
                // A failed save resets the screen for a new attempt without showing a message.
                if (savedPath == null) {
                    activity.resetRecording();
                    return;
                }
                // savePath is what CaptureTypeListener's confirm returns. The photo view replaces
                // the video player, and the back and switch buttons stay hidden until cancel or
                // confirm.
                activity.captureOption = "take_photo";
                activity.savePath = savedPath;
                activity.videoPlayer.setVisibility(View.GONE);
                activity.capturedImageView.setVisibility(View.VISIBLE);
                activity.capturedImageView.setImageURI(Uri.parse(savedPath));
                activity.tipText.setText("");
                activity.backButton.setVisibility(View.GONE);
                activity.switchCameraButton.setVisibility(View.GONE);
                activity.captureLayout.showTypeButtons();
            }
        });
    }

    @Override
    public void recordStart() {
        activity.backButton.setVisibility(View.GONE);
        activity.switchCameraButton.setVisibility(View.GONE);
        activity.tipText.setText("");
        activity.shortVideoRecorder.beginSection();
    }

    @Override
    public void recordEnd(long time) {
        activity.shortVideoRecorder.endSection();
        // The button stays disabled while concatSections joins the sections, so no new recording
        // starts meanwhile.
        activity.captureLayout.setEnabled(false);
        activity.shortVideoRecorder.concatSections(activity);
    }

    @Override
    public void recordShort(long time) {
        activity.shortVideoRecorder.endSection();
        // The section is ended before resetting so the recorder is not left inside an open
        // section.
        activity.resetRecording();
        activity.tipText.setText("录制时间过短");
    }
}
