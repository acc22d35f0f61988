/*
 * Schedules a retry on any player error by wrapping a RetryRunnable for this listener in a
 * DelayTask with zero delay. The error code is not consulted.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.AsyncTask;

import cn.jzvd.JZVideoPlayerCustom;

import com.dormevio.zhiyue.android.utils.DelayTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoErrorListener implements JZVideoPlayerCustom.OnErrorListener {

    final CustomVideoView videoView;

    VideoErrorListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onError(int what) {
        DelayTask task = new DelayTask(new RetryRunnable(this), 0L);
        Void[] params = new Void[0];
        // An AsyncTask runs through the instrumentation's execute, and any other task runs through
        // its own execute.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }
}
