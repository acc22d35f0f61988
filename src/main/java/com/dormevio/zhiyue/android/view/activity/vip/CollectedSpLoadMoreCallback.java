/*
 * Applies the next page of liked SP items. The result holds every item loaded so far, and the
 * count is how many this page added; together they set hasMore and the list shown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Next page of liked SP items: result is the whole list so far, count the items this page added.
 */
class CollectedSpLoadMoreCallback implements AsyncQueryTask.AsyncQueryCallback {

    final MyCollectedSpFragment fragment;

    CollectedSpLoadMoreCallback(MyCollectedSpFragment owner) {
        fragment = owner;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        if (!fragment.isAdded()) {
            return;
        }
        List<SpItem> list = (List<SpItem>) result;
        // An error or a count of 0 ends paging.
        fragment.hasMore = exception == null && count > 0;
        // A null list leaves the current rows as they are.
        if (list != null) {
            fragment.adapter.setData(list);
        }
        // The empty check uses the adapter's list, so earlier pages still count even when this
        // result is null.
        fragment.updateEmptyView(fragment.adapter.getList());
    }

    @Override
    public void onBegin() {
    }
}
