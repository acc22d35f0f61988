/*
 * Once the editor's MediaPlayer is prepared, installs a new SeekCompleteListener on it so finished
 * seeks restart playback unless paused.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.media.MediaPlayer;

class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {
    final VideoEditActivity activity;

    VideoPreparedListener2(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.setOnSeekCompleteListener(new SeekCompleteListener(this));
    }
}
