package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Background query for one page of tabloid history, 20 items per page.
 */
class ZhiyueModel$6 extends AsyncQueryTask<TabloidHistoryBvo> {
    final ZhiyueModel this$0;
    final String next;

    ZhiyueModel$6(final ZhiyueModel this$0, final String next) {
        this.this$0 = this$0;
        this.next = next;
    }

    @Override
    protected void query(final AsyncQueryTask<TabloidHistoryBvo>.QueryResult queryResult) throws Exception {
        // next is the paging cursor from the previous page; the page size is passed as the string
        // "20".
        queryResult.result = this.this$0.zhiyueApi.getTabloidHistory(this.next, "20");
    }
}
