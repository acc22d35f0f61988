/*
 * Background query that loads the sub-sort list for one parent sort. It passes the parent's id to
 * the manager held by the owner's activity, and the returned list becomes the task result.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class SubSortListQuery extends AsyncQueryTask<List<IdNameMeta>> {
    final SecondHandTypeHost owner;
    final IdNameMeta parentMeta;

    SubSortListQuery(SecondHandTypeHost owner, IdNameMeta parentMeta) {
        this.owner = owner;
        this.parentMeta = parentMeta;
    }

    @Override
    protected void query(AsyncQueryTask<List<IdNameMeta>>.QueryResult result) throws Exception {
        result.result = owner.activity.secondHandManager.getSortSubList(parentMeta.getId());
    }
}
