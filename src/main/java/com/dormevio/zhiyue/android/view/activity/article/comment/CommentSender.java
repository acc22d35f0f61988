/*
 * Sends one comment per send call on an AsyncTask. The model call runs in doInBackground, and the
 * result comes back on the main thread in onPostExecute. There a null result becomes a toast, and
 * any other result goes to the callback with a success flag.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Posts a comment on an article in the background.
 */
public class CommentSender {

    public interface ArticleCommentCallback {
        /**
         * success is true when the server accepted the comment (code 0).
         */
        void onCommentSent(ActionMessage msg, boolean success);
    }

    private final Activity activity;
    private final ZhiyueModel model;

    public CommentSender(Activity activity, ZhiyueModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * replyTo is the comment answered, "0" for the article itself. A request that fails without a
     * server message only shows a toast.
     */
    public void send(final String articleId, final String itemId, final String replyTo, final String text, final ArticleCommentCallback callback) {
        new AsyncTask<Void, Void, ActionMessage>() {
            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    // Any exception from the request is turned into null, so onPostExecute shows
                    // the failure toast instead of the error escaping the background thread.
                    return model.commentArticle(articleId, itemId, replyTo, "", false, text, "", "", "0");
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage msg) {
                // A result that arrives after the screen started finishing is dropped, so no toast
                // or callback reaches a closing activity.
                if (activity.isFinishing()) {
                    return;
                }
                if (msg == null) {
                    ToastUtils.show(activity, "评论失败，请稍后重试");
                } else if (callback != null) {
                    // A server reply with a nonzero code still reaches the callback, with success
                    // set to false.
                    callback.onCommentSent(msg, msg.getCode() == 0);
                }
            }
        }.execute();
    }
}
