/*
 * Wraps a caller-supplied request in an AsyncTask. onBegin fires on the main thread, doPost runs
 * in the background, and the result goes first to the callback and then to exactly one listener
 * method. Both callback and listener are used without null checks, so both must be non-null.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Runs a post request in the background: the callback makes the request and hears the result,
 * the listener follows the upload (started, succeeded, failed).
 */
public class ArticlePostTask extends AsyncTask<Void, Void, ActionMessage> {

    /** Makes the request and hears whether it succeeded (code 0). */
    public interface Callback {
        ActionMessage doPost() throws Exception;

        void onResult(boolean success, ActionMessage result);
    }

    public interface Listener {
        void onBegin();

        void onSuccess(ActionMessage result);

        void onFailure(ActionMessage result);
    }

    final Callback callback;
    final Listener listener;

    public ArticlePostTask(Callback callback, Listener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onBegin();
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return callback.doPost();
        } catch (Exception e) {
            // An exception becomes an ActionMessage with code -1 and the exception's message, so
            // it follows the same failure path as a non-zero server code.
            return new ActionMessage(-1, e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(ActionMessage result) {
        // A null result, which doPost can return, also counts as failure and reaches onFailure as
        // null.
        boolean success = result != null && result.getCode() == 0;
        callback.onResult(success, result);
        if (success) {
            listener.onSuccess(result);
        } else {
            listener.onFailure(result);
        }
    }
}
