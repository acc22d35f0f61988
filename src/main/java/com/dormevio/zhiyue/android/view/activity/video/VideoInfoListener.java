/*
 * Player info listener that, once video rendering starts, hides the loading view and routes root
 * touches to the gesture detector through a VideoTouchListener.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoInfoListener implements PLMediaPlayer.OnInfoListener {

    final VideoDetailActivity activity;

    VideoInfoListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {

        if (what == 3) {        // MEDIA_INFO_VIDEO_RENDERING_START
            activity.loadingView.setVisibility(View.GONE);
            // Touch handling is attached only now, so gestures work only after the first frame
            // renders.
            activity.root.setOnTouchListener(new VideoTouchListener(this));
        }


        return false;
    }
}
