/*
 * Reacts to two player info codes. Code 8088 resets playback to the start when looping is off, and
 * code 3 hides the loading view. Any other code is ignored, and false is returned every time.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.pili.pldroid.player.PLMediaPlayer;

class PlayerInfoListener implements PLMediaPlayer.OnInfoListener {

    final CustomPLVideoView playerView;

    PlayerInfoListener(CustomPLVideoView playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
        if (what == 8088) {
            // With looping on, code 8088 leaves the play flag and the seek bar untouched.
            if (!playerView.looping) {
                playerView.playing = false;
                playerView.seekBar.setProgress(0);
                playerView.updatePlayState();
            }
        } else if (what == 3) {
            playerView.loadingView.setVisibility(View.GONE);
        }

        return false;
    }
}
