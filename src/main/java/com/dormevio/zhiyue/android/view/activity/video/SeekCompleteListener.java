/*
 * After each seek finishes, restarts the editor's playback unless isPaused is set, reaching the
 * activity through the prepared listener that installed it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.media.MediaPlayer;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final VideoPreparedListener2 listener;

    SeekCompleteListener(VideoPreparedListener2 preparedListener) {
        listener = preparedListener;
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        if (!listener.activity.isPaused) {
            listener.activity.startPlayback();
        }

    }
}
