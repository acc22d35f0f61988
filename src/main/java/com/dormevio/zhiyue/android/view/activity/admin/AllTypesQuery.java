/*
 * Background query that asks the want activity's second-hand manager for all second-hand types of
 * the draft's target, and stores the returned Boolean as the task result.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AllTypesQuery extends AsyncQueryTask<Boolean> {
    final SecondHandWantTougaoActivity activity;

    AllTypesQuery(SecondHandWantTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<Boolean>.QueryResult result) throws Exception {
        result.result = activity.secondHandManager.getAllSecondHandTypes(activity.secondHandDraft.getTarget());
    }
}
