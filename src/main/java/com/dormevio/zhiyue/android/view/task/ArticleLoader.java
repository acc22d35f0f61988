/*
 * Asks the model for an article's detail JSON in a background AsyncQueryTask, passing false and 0
 * as fixed arguments on every call. The callback, when not null, hears onBegin and then the JSON
 * string or the exception.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Fetches an article's detail in the background so it is cached before the user opens it; the
 * callback, when given, gets the detail JSON.
 */
public class ArticleLoader {

    final ZhiyueModel zhiyueModel;

    public ArticleLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void load(final String articleId, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<String>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getArticleDetailJSONFromId(articleId, false, 0);
            }
        }.setCallback(callback).execute();
    }
}
