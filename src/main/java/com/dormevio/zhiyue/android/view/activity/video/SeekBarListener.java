/*
 * Ties the seek bar to the player. A user drag seeks the video, and every progress change updates
 * the time label. While a drag is in progress, the refresh and hide messages are cancelled and
 * playback is paused; both are restored when the drag ends.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final CustomPLVideoView playerView;

    SeekBarListener(CustomPLVideoView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            playerView.videoView.seekTo(progress);
        }
        playerView.currentTimeText.setText(CustomPLVideoView.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        playerView.handler.removeMessages(10010);
        playerView.handler.removeMessages(10011);
        if (playerView.playing) {
            playerView.videoView.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        playerView.handler.sendEmptyMessage(10010);
        // The controller refreshes at once, and the controls hide 3000 ms after release unless
        // that message is removed first.
        playerView.handler.sendEmptyMessageDelayed(10011, 3000);
        if (playerView.playing) {
            playerView.videoView.start();
        }
    }
}
