/*
 * On click, records a detail statistic for the video when it carries stat info, tagging the record
 * as "video" first. Without stat info, only the trace calls run.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoDetailClickListener implements View.OnClickListener {

    final CustomVideoView videoView;

    VideoDetailClickListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (videoView.statInfo != null) {
            // The tag is written onto the statInfo object itself, so it stays set after the task
            // runs.
            videoView.statInfo.detail = "video";
            StatisticalUtil.runDetailTask(videoView.statInfo);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
