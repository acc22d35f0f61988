/*
 * Forwards a click to the player's action listener when one is registered; with none set, the
 * click is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PlayerActionClickListener implements View.OnClickListener {

    final CustomPLVideoView playerView;

    PlayerActionClickListener(CustomPLVideoView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is read at click time, so one set or cleared after construction takes
        // effect on the next click.
        if (playerView.actionListener != null) {
            playerView.actionListener.onActionClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
