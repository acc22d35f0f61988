/*
 * Tracks the voice clips being played, one AudioPlayer per file path, in a map guarded by the
 * AudioPlayers instance's own lock. play builds a player, which starts sounding at once. It wraps
 * the caller's callback so that completion first removes the path from the map and then notifies.
 * Playing the same path again replaces the earlier map entry.
 */
package com.dormevio.zhiyue.android.utils;

import android.media.MediaPlayer;

import com.dormevio.zhiyue.android.view.activity.video.VideoPopupView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The voice comments being played, one player per audio file.
 */
public class AudioPlayers {

    /** Plays one audio file and tells the callback when it has finished. */
    public static class AudioPlayer {
        /**
         * Each AudioPlayer owns one MediaPlayer, which is released in the completion listener.
         */
        final MediaPlayer mediaPlayer = new MediaPlayer();
        boolean paused;

        /**
         * prepare is synchronous, so the constructor blocks until the source is ready, throws
         * IOException for an unreadable path, and playback has started before it returns.
         */
        public AudioPlayer(String path, final VideoPopupView.VoiceCallback callback) throws IOException {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released before the callback runs, so the callback must not
                    // use it.
                    mp.release();
                    if (callback != null) {
                        callback.onPlayStopped();
                    }
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        }

        public boolean isPlaying() {
            // Depends only on the paused flag, not on the MediaPlayer's state.
            return !paused;
        }

        public boolean isPaused() {
            return paused;
        }

        public void pause() {
            mediaPlayer.pause();
            paused = true;
        }

        public void resume() {
            mediaPlayer.start();
            paused = false;
        }
    }

    /**
     * Keyed by file path; every read and write happens under synchronized on this instance.
     */
    final Map<String, AudioPlayer> players = new HashMap<String, AudioPlayer>();

    public synchronized int size() {
        return players.size();
    }

    public synchronized AudioPlayer findPlayer(String path) {
        return players.get(path);
    }

    /** Starts playing path; its player is dropped again once it finishes. */
    public AudioPlayer play(final String path, final VideoPopupView.VoiceCallback callback) throws IOException {
        // Playback starts inside this constructor, before the map entry exists; removal and
        // insertion both take the same lock.
        AudioPlayer player = new AudioPlayer(path, new VideoPopupView.VoiceCallback() {
            @Override
            public void onPlayStopped() {
                synchronized (AudioPlayers.this) {
                    players.remove(path);
                }
                if (callback != null) {
                    callback.onPlayStopped();
                }
            }
        });
        synchronized (this) {
            // Overwrites any player already stored for the same path.
            players.put(path, player);
        }
        return player;
    }
}
