/*
 * Sends a vote for one option through the model's zhiyueApi on the AsyncQueryTask background path
 * and hands back the server's ActionMessage as the result. Each vote is a new task built with that
 * option id.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Background query that submits the selected option id and returns the action message.
 */
class TabloidVoteTask extends AsyncQueryTask<ActionMessage> {
    final ZhiyueModel model;
    final String optionId;

    TabloidVoteTask(final ZhiyueModel model, final String optionId) {
        this.model = model;
        this.optionId = optionId;
    }

    @Override
    protected void query(final AsyncQueryTask<ActionMessage>.QueryResult queryResult) throws Exception {
        queryResult.result = this.model.zhiyueApi.selectOption(this.optionId);
    }
}
