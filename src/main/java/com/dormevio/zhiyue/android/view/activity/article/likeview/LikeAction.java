/*
 * Toggles a like on an article in the background and mirrors the result on a LikeView. like picks
 * the direction from the article's current liked flag and calls the model's like or reset on a
 * worker thread. Back on the main thread, any non-zero code shows a toast. Otherwise it swaps the
 * icon, shows the article's like count and tells the callback.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Likes an article, or takes a like back, and shows the new state on the like view.
 */
public class LikeAction {

    public interface Callback {
        void onLikeResult(boolean liked);
    }

    private final Activity activity;
    private final LikeView likeView;
    private final ZhiyueModel model;

    public LikeAction(Activity activity, LikeView likeView, ZhiyueModel model) {
        this.activity = activity;
        this.likeView = likeView;
        this.model = model;
    }

    /**
     * noticeWriter tells the server to notify the author of a new like.
     */
    public void like(final Article article, final boolean noticeWriter, final Callback callback) {
        // Only a liked value of exactly 1 counts as liked and leads to a reset; any other value
        // leads to a new like.
        final boolean like = article.getUserStat().getLiked() != 1;
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                try {
                    return like ? model.likeArticle(article, noticeWriter) : model.resetArticle(article);
                } catch (Exception e) {
                    // -1 marks a failed call, so onPostExecute reports it like any other non-zero
                    // code.
                    return -1;
                }
            }

            @Override
            protected void onPostExecute(Integer code) {
                if (code != 0) {
                    ToastUtils.show(activity, "操作失败，请稍后重试");
                    return;
                }
                if (like) {
                    likeView.setLikedState();
                } else {
                    likeView.reset();
                }
                // Read from the article after the call, so the count shown is whatever the model
                // left in the article's stat.
                likeView.setLikeCount(article.getStat().getLikeCount());
                // A null callback is allowed, and on failure the callback is never called.
                if (callback != null) {
                    callback.onLikeResult(like);
                }
            }
        }.execute();
    }
}
