/*
 * An AsyncTask that sleeps for delay milliseconds on a background thread. When the sleep ends it
 * reports on the main thread either to a Callback or to a Runnable. Each constructor sets exactly
 * one of the two, and the other stays null.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.AsyncTask;

/**
 * Waits the given milliseconds off the main thread, then tells the callback or runs the runnable
 * on the main thread.
 */
public class DelayTask extends AsyncTask<Void, Void, Boolean> {

    public interface Callback {
        void onPreExecute();

        /** finished is false when the wait was interrupted. */
        void onDownloadFinished(boolean finished);
    }

    /**
     * Exactly one of callback and runnable is non-null, as fixed by the constructor used.
     */
    final Callback callback;
    final Runnable runnable;
    final long delay;

    public DelayTask(Callback callback, long delay) {
        this.callback = callback;
        this.runnable = null;
        this.delay = delay;
    }

    public DelayTask(Runnable runnable, long delay) {
        this.callback = null;
        this.runnable = runnable;
        this.delay = delay;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            // Called on the main thread before the wait begins; the runnable form has no such
            // hook.
            callback.onPreExecute();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            Thread.sleep(delay);
            return true;
        } catch (InterruptedException e) {
            // An interrupted sleep yields false rather than an exception.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean finished) {
        if (callback != null) {
            // The callback hears both outcomes, while the runnable runs only after a full wait.
            callback.onDownloadFinished(finished);
        } else if (finished) {
            runnable.run();
        }
    }
}
