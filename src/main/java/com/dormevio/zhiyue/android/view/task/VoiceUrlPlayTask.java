/*
 * Fetches a voice comment's audio file by id through the model on a background thread, then builds
 * an AudioPlayer for its path with the callback. A failure to fetch or set up is reported through
 * onPlayStopped on the main thread.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AudioPlayers;
import com.dormevio.zhiyue.android.view.activity.video.VideoPopupView;

import java.io.File;

/**
 * Downloads a voice comment's audio by id and plays it; the callback hears when playing stops,
 * also when the download failed.
 */
public class VoiceUrlPlayTask extends AsyncTask<Void, Void, Boolean> {

    final ZhiyueModel zhiyueModel;
    final String audioId;
    VideoPopupView.VoiceCallback callback;

    public VoiceUrlPlayTask(ZhiyueModel zhiyueModel, String audioId) {
        this.zhiyueModel = zhiyueModel;
        this.audioId = audioId;
    }

    public VoiceUrlPlayTask setCallback(VideoPopupView.VoiceCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // A null file from getAudio makes the next line throw NullPointerException, which ends
            // up in the catch block as a failure.
            File file = zhiyueModel.getAudio(audioId);
            // The callback goes to the new AudioPlayer, so a stop after a successful setup is
            // reported from there, not from this task.
            new AudioPlayers.AudioPlayer(file.getAbsolutePath(), callback);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean started) {
        // Only a failed setup calls onPlayStopped here, and only if a callback was set.
        if (!started && callback != null) {
            callback.onPlayStopped();
        }
    }
}
