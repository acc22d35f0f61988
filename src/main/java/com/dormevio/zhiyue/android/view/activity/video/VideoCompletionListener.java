/*
 * When the editor's video completes, seeks back to rangeStart so the preview starts again at the
 * selected range start.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoEditActivity activity;

    VideoCompletionListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        this.activity.videoView.seekTo((int) this.activity.rangeStart);
    }
}
