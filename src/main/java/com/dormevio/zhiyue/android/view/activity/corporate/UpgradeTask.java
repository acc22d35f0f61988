/*
 * Background task that asks the model to upgrade the current account and hands back the returned
 * ActionMessage as its result.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Turns the user's account into a company account.
 */
class UpgradeTask extends AsyncQueryTask<ActionMessage> {
    final CorporateOrPersonalActivity activity;

    UpgradeTask(CorporateOrPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = activity.zhiyueModel.upgradeCorporate();
    }
}
