/*
 * Runs the user's grab-list load in the background through the grab manager of ZhiyueModel and
 * passes the List of Article on to the caller's callback.
 */
package com.dormevio.zhiyue.android.view.api;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Loads the user's grab (lucky draw) entries of a type; the callback gets the List of Article.
 */
public class GrabApi {

    final ZhiyueModel zhiyueModel;

    public GrabApi(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** loadMore appends the next page; refresh reloads from the server. */
    public void loadGrabs(final String type, final boolean loadMore, final boolean refresh,
                          AsyncQueryTask.AsyncQueryCallback callback) {
        // A new task on each call, so overlapping calls run independently and may finish in any
        // order.
        new AsyncQueryTask<List<Article>>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // type, loadMore and refresh are passed to the grab manager exactly as given.
                result.result = zhiyueModel.getMyGrabManager().loadGrabs(type, loadMore, refresh);
            }
        }.setCallback(callback).execute();
    }
}
