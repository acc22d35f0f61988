/*
 * Checks the camera and the microphone by opening each one briefly and releasing it in finally,
 * whatever the outcome. Any exception counts as unavailable. A camera that something else already
 * holds also makes Camera.open throw, so false can mean busy as well as refused.
 */
package com.dormevio.zhiyue.android.qncamera.camera.util;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Tells whether camera and microphone can be used by trying to open them, which also works where
 * the permission is refused without a runtime prompt.
 */
public class CameraPermissionChecker {

    public static boolean hasCameraPermission() {
        Camera camera = null;
        try {
            camera = Camera.open();
            // Round-trips the parameters, so a camera that opens but rejects parameter access also
            // counts as unavailable.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static boolean hasMicrophonePermission() {
        // 44100 Hz, mono, 16-bit PCM. getMinBufferSize returns a negative code on error, so the
        // buffer is taken as at least 1024 bytes.
        int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 1024));
            record.startRecording();
            // A start that returns without throwing but leaves the recorder stopped also yields
            // false.
            return record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }
}
