/*
 * Fetches one page of tabloid history through the model's zhiyueApi on the AsyncQueryTask
 * background path. A caller passes the cursor from the last page to get the following one.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Background query for one page of tabloid history, 20 items per page.
 */
class TabloidHistoryTask extends AsyncQueryTask<TabloidHistoryBvo> {
    final ZhiyueModel model;
    /**
     * Fixed at construction, so each further page needs a new task.
     */
    final String next;

    TabloidHistoryTask(final ZhiyueModel model, final String next) {
        this.model = model;
        this.next = next;
    }

    @Override
    protected void query(final AsyncQueryTask<TabloidHistoryBvo>.QueryResult queryResult) throws Exception {
        // next is the paging cursor from the previous page; the page size is passed as the string
        // "20".
        queryResult.result = this.model.zhiyueApi.getTabloidHistory(this.next, "20");
    }
}
