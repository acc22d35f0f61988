package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Background query that loads one tabloid by id through the API.
 */
class ZhiyueModel$4 extends AsyncQueryTask<TabloidBean> {
    final ZhiyueModel this$0;
    final String tabloidId;

    ZhiyueModel$4(final ZhiyueModel this$0, final String tabloidId) {
        this.this$0 = this$0;
        this.tabloidId = tabloidId;
    }

    @Override
    protected void query(final AsyncQueryTask<TabloidBean>.QueryResult queryResult) throws Exception {
        // The fetched value goes into the query result for the task to deliver.
        queryResult.result = this.this$0.zhiyueApi.getTabloid(this.tabloidId);
    }
}
