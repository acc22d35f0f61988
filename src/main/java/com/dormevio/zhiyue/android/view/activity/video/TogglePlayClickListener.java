/*
 * Flips the player's playing flag on click and lets updatePlayState apply it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TogglePlayClickListener implements View.OnClickListener {

    final CustomPLVideoView playerView;

    TogglePlayClickListener(CustomPLVideoView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every caller in this package sets playing before calling updatePlayState, and this one
        // keeps the same order.
        playerView.playing = !playerView.playing;
        playerView.updatePlayState();
        NBSEventTraceEngine.onClickEventExit();
    }

}
