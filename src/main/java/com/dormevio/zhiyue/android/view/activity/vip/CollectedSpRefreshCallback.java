/*
 * Applies the first page of liked SP items after a refresh. It ends the pull indicator, shows a
 * toast on error, and then sets hasMore, the rows and the empty view.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * First page of liked SP items: result is the loaded list, count the number of items the page
 * brought (0 means there is no more).
 */
class CollectedSpRefreshCallback implements AsyncQueryTask.AsyncQueryCallback {

    final MyCollectedSpFragment fragment;

    CollectedSpRefreshCallback(MyCollectedSpFragment owner) {
        fragment = owner;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // This runs before the isAdded check, so the pull indicator ends even after the fragment
        // has detached.
        fragment.listView.onRefreshComplete();
        if (!fragment.isAdded()) {
            return;
        }
        // An error shows a toast but does not return; hasMore and the empty view are still set
        // from count and the result.
        if (exception != null) {
            ToastUtils.show(fragment.context, "加载失败");
        }
        List<SpItem> list = (List<SpItem>) result;
        // A count of 0 stops further paging.
        fragment.hasMore = count > 0;
        if (list != null) {
            fragment.adapter.setData(list);
        }
        // Unlike the load-more path, this passes the result, which may be null, and not the
        // adapter's list.
        fragment.updateEmptyView(list);
    }

    @Override
    public void onBegin() {
    }
}
