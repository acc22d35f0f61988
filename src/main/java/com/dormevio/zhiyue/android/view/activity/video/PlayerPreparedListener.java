/*
 * Runs once the player is prepared. It sets the display for tall videos and notifies any outside
 * prepared listener. Then it resets the time label and seek bar, copies the autoPlay flag into
 * playing, and applies it through updatePlayState.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.pili.pldroid.player.PLMediaPlayer;

class PlayerPreparedListener implements PLMediaPlayer.OnPreparedListener {

    final CustomPLVideoView playerView;

    PlayerPreparedListener(CustomPLVideoView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer, int i) {
        int width = plMediaPlayer.getVideoWidth();
        int height = plMediaPlayer.getVideoHeight();
        double ratio = height / (double) width;
        // The ratio is height over width. A frame 1080 wide and 1920 tall gives 1.78, so aspect
        // mode 2 is set; a frame 720 wide and 1080 tall gives exactly 1.5 and is left alone.
        if (ratio > 1.5) {
            playerView.videoView.setDisplayAspectRatio(2);
        }

        if (playerView.preparedListener != null) {
            playerView.preparedListener.onPrepared(plMediaPlayer);
        }

        playerView.currentTimeText.setText(CustomPLVideoView.formatTime(0L));
        playerView.playing = playerView.autoPlay;
        playerView.seekBar.setMax((int) plMediaPlayer.getDuration());
        playerView.seekBar.setProgress(playerView.startProgress);

        playerView.updatePlayState();
    }
}
