/*
 * Voice-comment view of a row. The constructor adds two TextViews, one for the duration and one
 * for the post text, to the row's voice_field. Each view owns one AudioPlayer, which keeps at most
 * one MediaPlayer at a time and frees it after playback ends or after loading fails.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.callback.DataCallback;

import java.io.IOException;

/**
 * Voice comment of a row (its voice_field): the length of the recording, the text posted with it,
 * and the player of the recording.
 */
public class AudioCommentView {

    /** Plays one recording and releases it once it has played. */
    public static class AudioPlayer implements MediaPlayer.OnCompletionListener {
        /**
         * Null when nothing is loaded, after a failed load, or after its playback finished.
         */
        MediaPlayer mediaPlayer;
        /**
         * Replaced on every load, so only the latest caller hears about completion.
         */
        MediaPlayer.OnCompletionListener listener;

        /**
         * Loads the file at path, and starts it when play is true. The page's media cache is
         * taken as callers pass it; the player frees itself.
         */
        public void load(Context context, DataCallback mediaCache, String path,
                MediaPlayer.OnCompletionListener listener, boolean play) {
            this.listener = listener;
            // Any earlier player is released first, so at most one is ever held.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setOnCompletionListener(this);
                // prepare is synchronous, so load blocks until the file is ready.
                mediaPlayer.prepare();
                if (play) {
                    mediaPlayer.start();
                }
            } catch (IOException e) {
                // On a load error the half-built player is freed and left null, so the next load
                // starts clean.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // The finished player is released even if it is no longer the current one.
            mp.release();
            // The field is cleared only when the finished player is still the current one, so a
            // newer player loaded since is kept.
            if (mp == mediaPlayer) {
                mediaPlayer = null;
            }
            if (listener != null) {
                listener.onCompletion(mp);
            }
        }
    }

    final TextView durationView;
    final TextView postTextView;
    final AudioPlayer audioPlayer = new AudioPlayer();

    public AudioCommentView(View root) {
        // The root must contain a voice_field ViewGroup; the two texts are added after any
        // children it already has.
        ViewGroup field = (ViewGroup) root.findViewById(R.id.voice_field);
        Context context = root.getContext();
        durationView = new TextView(context);
        postTextView = new TextView(context);
        field.addView(durationView);
        field.addView(postTextView);
    }

    /** Shows the length in seconds, e.g. 12". */
    public void setDuration(long seconds) {
        // The seconds value is shown as given, with no conversion into minutes.
        durationView.setText(seconds + "\"");
    }

    public void setPostText(String text) {
        postTextView.setText(text);
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }
}
