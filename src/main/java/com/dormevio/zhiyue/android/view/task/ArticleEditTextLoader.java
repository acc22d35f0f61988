/*
 * Each load call starts a new AsyncTask that calls onBegin on the main thread and fetches the
 * article's editable text by push id in the background. It then passes either the text or the
 * caught exception to onArticleLoaded. On success the exception argument is null.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;

/**
 * Loads the editable text of one of the user's articles so it can be edited again.
 */
public class ArticleEditTextLoader {

    public interface Callback {
        void onBegin();

        void onArticleLoaded(Exception e, ArticleEditText article);
    }

    final ZhiyueModel zhiyueModel;

    public ArticleEditTextLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * The callback is called at both ends of the task without a null check, so it must be
     * non-null.
     */
    public void load(final String pushId, final Callback callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                callback.onBegin();
            }

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return zhiyueModel.getEditTextArticle(pushId);
                } catch (Exception e) {
                    // Returning the exception lets the main thread report it; the Object result
                    // type carries both outcomes.
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Exception) {
                    callback.onArticleLoaded((Exception) result, null);
                } else {
                    callback.onArticleLoaded(null, (ArticleEditText) result);
                }
            }
        }.execute();
    }
}
