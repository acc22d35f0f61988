/*
 * Shows a transcoding error code to the user through TrimErrorHelper with the uploader's context;
 * it is posted to the uploader's handler so it runs on that handler's thread.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.view.activity.video.TrimErrorHelper;

class TranscodeErrorRunnable implements Runnable {

    final TranscodeListener listener;

    final int error;

    TranscodeErrorRunnable(TranscodeListener listener, int error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        TrimErrorHelper.showError(listener.uploader.context, error);
    }
}
