package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Background query that submits the selected option id and returns the action message.
 */
class ZhiyueModel$5 extends AsyncQueryTask<ActionMessage> {
    final ZhiyueModel this$0;
    final String optionId;

    ZhiyueModel$5(final ZhiyueModel this$0, final String optionId) {
        this.this$0 = this$0;
        this.optionId = optionId;
    }

    @Override
    protected void query(final AsyncQueryTask<ActionMessage>.QueryResult queryResult) throws Exception {
        queryResult.result = this.this$0.zhiyueApi.selectOption(this.optionId);
    }
}
