/*
 * Once the player is prepared, sets the progress bar range to the duration, starts the progress
 * message loop, marks the activity prepared and tells it to continue.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoPreparedListener implements PLMediaPlayer.OnPreparedListener {

    final VideoDetailActivity activity;

    VideoPreparedListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer, int rotation) {
        int videoWidth = plMediaPlayer.getVideoWidth();
        int videoHeight = plMediaPlayer.getVideoHeight();
        // A tall video, height above 1.5 times width, e.g. 540x960 since 960 > 810, gets display
        // aspect ratio 2.
        if (videoHeight > videoWidth * 1.5) {
            activity.videoView.setDisplayAspectRatio(2);
        }
        activity.progressBar.setMax((int) plMediaPlayer.getDuration());
        activity.mHandler.sendEmptyMessage(0);
        activity.prepared = true;
        activity.onVideoPrepared();
    }
}
