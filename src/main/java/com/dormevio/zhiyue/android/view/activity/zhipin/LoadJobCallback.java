/*
 * Completion handler of a hot-job page load: it stops the refresh indicator, replaces or appends
 * the articles, stores the next-page cursor on the adapter for LoadJobTask and turns load-more on
 * or off.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Puts a loaded page of hot jobs into the list: it replaces the rows on refresh, else appends.
 */
class LoadJobCallback implements AsyncQueryTask.AsyncQueryCallback<MixFeedBvo> {
    final ZhipinHotJobActivity activity;
    final boolean refresh;

    LoadJobCallback(ZhipinHotJobActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, MixFeedBvo result, int count) {
        HotJobFeedAdapter adapter = (HotJobFeedAdapter) activity.listAdapter;
        // Stopped before the checks so a failed load also ends the spinner; a failure without an
        // exception shows no message.
        adapter.stopRefresh();
        if (e != null || result == null || result.getArticles() == null) {
            if (e != null) {
                activity.showMessage(e.getMessage());
            }
            return;
        }
        if (refresh) {
            adapter.setData(result.getArticles());
        } else {
            adapter.appendData(result.getArticles());
        }
        adapter.next = result.getNext();
        // A cursor of "-1" marks the last page: next "-1" turns further loading off, while any
        // other value such as "20" keeps load-more on.
        if (StringUtils.equals(adapter.next, "-1")) {
            adapter.setNoMoreData();
        } else {
            adapter.setLoadMoreEnabled(true);
        }
    }
}
