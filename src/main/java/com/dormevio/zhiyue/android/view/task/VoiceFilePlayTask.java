/*
 * Starts playback of a local voice file through the shared AudioPlayers on a background thread.
 * The callback is passed to the player. This task itself reports a stop only when starting failed.
 * setCallback must be called before execute for the callback to take part.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.AudioPlayers;
import com.dormevio.zhiyue.android.view.activity.video.VideoPopupView;

import java.io.File;

/**
 * Plays a voice comment's local audio file; the callback hears when playing stops, also when it
 * could not start.
 */
public class VoiceFilePlayTask extends AsyncTask<Void, Void, Boolean> {

    final File file;
    final AudioPlayers audioPlayers;
    VideoPopupView.VoiceCallback callback;

    public VoiceFilePlayTask(File file, AudioPlayers audioPlayers) {
        this.file = file;
        this.audioPlayers = audioPlayers;
    }

    public VoiceFilePlayTask setCallback(VideoPopupView.VoiceCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // The callback is handed to audioPlayers, so the end of a normal playback is left to
            // the player.
            audioPlayers.play(file.getAbsolutePath(), callback);
            return true;
        } catch (Exception e) {
            // Any exception while starting turns into a false result.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean started) {
        // onPlayStopped is called here only on failure, so the caller can reset its playing state.
        // A successful start stays silent.
        if (!started && callback != null) {
            callback.onPlayStopped();
        }
    }
}
