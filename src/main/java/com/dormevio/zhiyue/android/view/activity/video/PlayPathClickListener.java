/*
 * Starts playback of a fixed path when clicked. The path, start position and play options are
 * captured at construction. On click the listener resets the loading, error and retry views, then
 * asks the player to play.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PlayPathClickListener implements View.OnClickListener {

    final CustomPLVideoView playerView;

    final String path;

    final int position;

    final boolean autoPlay;

    final boolean showControls;


    PlayPathClickListener(CustomPLVideoView playerView,
                          String path, int position, boolean autoPlay, boolean showControls) {
        this.playerView = playerView;
        this.path = path;
        this.position = position;
        this.autoPlay = autoPlay;
        this.showControls = showControls;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null or empty path makes the click do nothing beyond the trace calls.
        if (!TextUtils.isEmpty(path)) {
            playerView.loadingView.setVisibility(View.VISIBLE);
            playerView.errorView.setVisibility(View.GONE);
            playerView.retryView.setVisibility(View.GONE);
            // Mute is read from the player at click time rather than captured, so a toggle made
            // after construction carries over to the new playback.
            playerView.play(path, position, playerView.muted, autoPlay, showControls);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
