/*
 * Progress loop: each message clears pending ones, asks the activity to update progress and queues
 * the next message 1 ms later, so it keeps repeating on its own.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.Handler;
import android.os.Message;

class VideoDetailHandler extends Handler {

    final VideoDetailActivity activity;

    VideoDetailHandler(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.mHandler.removeMessages(0);
        activity.updateProgress();
        activity.mHandler.sendEmptyMessageDelayed(0, 1);
    }
}
