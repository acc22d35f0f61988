/*
 * Toggles mute on the CustomVideoView on each click by passing the opposite of its muted flag to
 * setMute, mirroring MuteClickListener for the other player view.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoMuteClickListener implements View.OnClickListener {

    final CustomVideoView videoView;

    VideoMuteClickListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        videoView.setMute(!videoView.muted);
        NBSEventTraceEngine.onClickEventExit();
    }
}
