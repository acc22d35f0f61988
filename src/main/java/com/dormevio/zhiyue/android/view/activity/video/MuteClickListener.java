/*
 * Toggles the player's mute state on each click by passing the opposite of its muted flag to
 * setMute.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MuteClickListener implements View.OnClickListener {

    final CustomPLVideoView playerView;

    MuteClickListener(CustomPLVideoView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls stay paired around the toggle.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        playerView.setMute(!playerView.muted);
        NBSEventTraceEngine.onClickEventExit();
    }
}
