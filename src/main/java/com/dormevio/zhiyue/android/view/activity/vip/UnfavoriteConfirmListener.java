/*
 * Handles a confirmed click by asking the fragment's model, off the main thread, to reset the
 * article. Back on the main thread, the article's row is removed from the fragment's adapter only
 * when that call returns 0.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Confirmed un-collect: resets the like on the server and drops the row when that succeeds.
 */
class UnfavoriteConfirmListener implements View.OnClickListener {

    final MyTopicFragment fragment;
    final Article article;

    UnfavoriteConfirmListener(MyTopicFragment owner, Article article) {
        fragment = owner;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                try {
                    return fragment.app.getModel().resetArticle(article);
                } catch (Exception e) {
                    // Turning an exception into -1 sends it down the failure branch, so the row
                    // stays and a toast is shown.
                    return -1;
                }
            }

            @Override
            protected void onPostExecute(Integer code) {
                if (code == 0) {
                    fragment.adapter.remove(article.getItemId());
                } else {
                    ToastUtils.show(fragment.context, "取消收藏失败");
                }
            }
        }.execute();
    }
}
