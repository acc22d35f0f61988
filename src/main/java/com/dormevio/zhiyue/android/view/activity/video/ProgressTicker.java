/*
 * Runs checkRangeEnd on the editor, then reposts the activity's progressTicker to its handler, so
 * the check repeats every second.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class ProgressTicker implements Runnable {
    final VideoEditActivity activity;

    ProgressTicker(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.checkRangeEnd();
        this.activity.handler.postDelayed(this.activity.progressTicker, 1000L);
    }
}
