/*
 * Runs one blocking contribBlock call for a user on an AsyncTask. The answer or the exception is
 * packed into a Result, which reaches the callback on the main thread.
 */
package com.dormevio.zhiyue.android.view.helper;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Puts a user on the blacklist after a report, in the background.
 */
public class InformHelper {

    /** The server's answer, or the failure. */
    public static class Result {
        /**
         * error is set only when contribBlock throws, and message then stays null.
         */
        public Exception error;
        public ActionMessage message;
    }

    public interface ResultCallback {
        void onResult(Result result);
    }

    final ZhiyueModel zhiyueModel;

    public InformHelper(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void inform(final String userId, final ResultCallback callback) {
        new AsyncTask<Void, Void, Result>() {
            @Override
            protected Result doInBackground(Void... params) {
                Result result = new Result();
                try {
                    result.message = zhiyueModel.getContribManagers().contribBlock(userId);
                } catch (Exception e) {
                    result.error = e;
                }
                return result;
            }

            @Override
            protected void onPostExecute(Result result) {
                // onPostExecute runs on the main thread, so the callback may touch views; callback
                // must be non-null.
                callback.onResult(result);
            }
        }.execute();
    }
}
