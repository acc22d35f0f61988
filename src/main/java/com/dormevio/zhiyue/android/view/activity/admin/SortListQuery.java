/*
 * Background query that loads the top-level second-hand sort list through the manager held by the
 * owner's activity, and stores that list as the task result.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class SortListQuery extends AsyncQueryTask<List<IdNameMeta>> {
    final SecondHandTypeHost owner;

    SortListQuery(SecondHandTypeHost owner) {
        this.owner = owner;
    }

    @Override
    protected void query(AsyncQueryTask<List<IdNameMeta>>.QueryResult result) throws Exception {
        result.result = owner.activity.secondHandManager.getSortList();
    }
}
