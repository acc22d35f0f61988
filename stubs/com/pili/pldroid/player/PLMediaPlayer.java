// Stand-in for Qiniu PLDroidPlayer's player (com.pili.pldroid.player.PLMediaPlayer), over Android's MediaPlayer.
package com.pili.pldroid.player;

import android.media.MediaPlayer;

public class PLMediaPlayer {
    public interface OnPreparedListener {
        /** preparedTime: milliseconds it took. */
        void onPrepared(PLMediaPlayer player, int preparedTime);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    private final MediaPlayer player;

    /**
     * Wraps an Android MediaPlayer, while PLDroidPlayer's own player is built from a Context.
     */
    public PLMediaPlayer(MediaPlayer player) {
        this.player = player;
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public long getDuration() {
        return player.getDuration();
    }
}
