/*
 * Runs the delayed tip request.
 */
package com.dormevio.zhiyue.android.view.activity.search;

/**
 * Sends the pending tip request and frees the slot for the next one.
 */
class ShowTipRunnable implements Runnable {
    final NewSearchActivity activity;

    ShowTipRunnable(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity's handler and runnable fields are cleared before the request, marking that
        // no tip request is still waiting.
        activity.handler = null;
        activity.runnable = null;
        activity.requestSearchTips();
    }
}
