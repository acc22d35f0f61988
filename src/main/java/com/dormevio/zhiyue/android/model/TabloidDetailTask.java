/*
 * Loads one tabloid by id on the AsyncQueryTask background path; the model's zhiyueApi does the
 * request.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Background query that loads one tabloid by id through the API.
 */
class TabloidDetailTask extends AsyncQueryTask<TabloidBean> {
    final ZhiyueModel model;
    /**
     * Sent unchanged to getTabloid.
     */
    final String tabloidId;

    TabloidDetailTask(final ZhiyueModel model, final String tabloidId) {
        this.model = model;
        this.tabloidId = tabloidId;
    }

    @Override
    protected void query(final AsyncQueryTask<TabloidBean>.QueryResult queryResult) throws Exception {
        // The fetched value goes into the query result for the task to deliver.
        queryResult.result = this.model.zhiyueApi.getTabloid(this.tabloidId);
    }
}
