/*
 * Runs commentArticle off the main thread, with the activity's article id and the listener's
 * content; every other argument is empty or false. The callback's onBegin runs first, on the main
 * thread. handle then gets either the caught exception with a null message, or no exception and
 * the server's message.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Sends a comment on the previewed article; the listener's callback gets the answer.
 */
class SubmitTask extends AsyncTask<Void, Void, ActionMessage> {
    final SubmitClickListener outer;
    private Exception error;

    SubmitTask(SubmitClickListener outer) {
        this.outer = outer;
    }

    @Override
    protected void onPreExecute() {
        outer.callback.onBegin();
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return outer.activity.zhiyueModel.commentArticle(outer.activity.articleId, "", "", "", false, outer.content, "", "");
        } catch (Exception e) {
            // The exception is kept for onPostExecute because doInBackground cannot reach the
            // callback itself.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        outer.callback.handle(error, message);
    }
}
