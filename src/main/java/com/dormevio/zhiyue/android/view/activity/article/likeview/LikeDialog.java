/*
 * Stars or unstars an article in the background and reports success or failure to a Listener. The
 * direction is the opposite of the article's current starred flag; the model call runs on a worker
 * thread and its result is checked on the main thread.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * Stars (collects) an article, or removes the star, and reports the outcome.
 */
public class LikeDialog {

    public interface Listener {
        void success();

        void fail();
    }

    private final Activity activity;
    private final ZhiyueModel model;

    public LikeDialog(Activity activity, ZhiyueModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * Toggles the star of article; notice tells the server to notify the author.
     */
    public void show(final Article article, final boolean notice, final Listener listener) {
        // Chosen once, before the call, from the flag as it is at that moment.
        final boolean star = !article.getUserStat().isStarred();
        new AsyncTask<Void, Void, LikeResult>() {
            @Override
            protected LikeResult doInBackground(Void... params) {
                try {
                    return model.starArtcle(article, star, notice);
                } catch (Exception e) {
                    // An exception becomes null, which the result check treats as failure.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(LikeResult result) {
                // If the activity is finishing or there is no listener, nobody is told of the
                // result, not even of a failure.
                if (activity.isFinishing() || listener == null) {
                    return;
                }
                // Only a non-null result whose code is 0 counts as success.
                if (result != null && result.getCode() == 0) {
                    listener.success();
                } else {
                    listener.fail();
                }
            }
        }.execute();
    }
}
