/*
 * Toggles an agree on an article in the background. like picks the direction from the article's
 * agreed flag, calls onBegin on the calling thread, then calls the model on a worker thread. Back
 * on the main thread it either shows a failure toast, or switches the like view's icon, shows the
 * agree count and passes the direction, result and article to the callback.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Agrees with an article, or takes the agree back, then updates the like view (icon and count)
 * and tells the callback.
 */
public class LikeViewHelper {

    public interface LikeViewCallback {
        void onBegin();

        /** addOne is true when the article is now agreed. */
        void onLikeResult(boolean addOne, LikeResult likeResult, Article article);
    }

    private final Context context;
    private final ZhiyueModel model;
    private final LikeView likeView;
    private final LikeViewCallback callback;

    public LikeViewHelper(Context context, ZhiyueModel model, LikeView likeView, LikeViewCallback callback) {
        this.context = context;
        this.model = model;
        this.likeView = likeView;
        this.callback = callback;
    }

    /**
     * areaId is sent with the agree, "0" outside an area.
     */
    public void like(final Article article, final String areaId) {
        // Decided before the call, from the flag as it is at that moment.
        final boolean agree = !article.getUserStat().isAgreed();
        if (callback != null) {
            // onBegin fires even when the call later fails; on failure onLikeResult is not called,
            // so onBegin gets no matching result call.
            callback.onBegin();
        }
        new AsyncTask<Void, Void, LikeResult>() {
            @Override
            protected LikeResult doInBackground(Void... params) {
                try {
                    return model.agreeArticle(article, agree, areaId);
                } catch (Exception e) {
                    // Exceptions become null, which is handled as a failure below.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(LikeResult result) {
                // A null result or any non-zero code shows the toast and leaves the view and the
                // callback untouched.
                if (result == null || result.getCode() != 0) {
                    ToastUtils.show(context, "操作失败，请稍后重试");
                    return;
                }
                if (agree) {
                    likeView.setLikedState();
                } else {
                    likeView.reset();
                }
                // The model has counted the agree on the article already.
                if (article.getStat() != null) {
                    likeView.setLikeCount(article.getStat().getAgrees());
                }
                // Called after the view is updated, so the callback sees the new icon and count.
                if (callback != null) {
                    callback.onLikeResult(agree, result, article);
                }
            }
        }.execute();
    }
}
