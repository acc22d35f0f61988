/*
 * Handles one trim error on the UI thread: except for the retried case, it closes the activity's
 * progress dialog and shows the message for the code through TrimErrorHelper.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class TrimErrorRunnable implements Runnable {
    final TrimResultListener listener;
    final int errorCode;

    TrimErrorRunnable(TrimResultListener listener, int errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // a fast trim whose muxer failed to start is retried in accurate mode
        if (this.listener.mode == com.qiniu.pili.droid.shortvideo.r.a_2.FAST && this.errorCode == 18) {
            // The progress dialog is not dismissed here before the retry starts.
            listener.activity.startTrim(com.qiniu.pili.droid.shortvideo.r.a_2.ACCURATE);
        } else {
            listener.activity.progressDialog.dismiss();
            TrimErrorHelper.showError(listener.activity, errorCode);
        }
    }
}
