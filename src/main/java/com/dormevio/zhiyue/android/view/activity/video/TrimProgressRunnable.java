/*
 * Writes one progress value to the activity's progress dialog on the UI thread, scaling by 100 and
 * truncating, so 0.375 becomes 37.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class TrimProgressRunnable implements Runnable {
    final TrimResultListener listener;
    final float progress;

    TrimProgressRunnable(TrimResultListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.activity.progressDialog.setProgress((int) (100.0F * progress));
    }
}
