/*
 * Finishes a feed load. The refresh spinner always stops. A valid page for the still-current sort
 * then replaces the rows on refresh or is appended otherwise, and the returned cursor decides
 * whether load-more stays on.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Puts a loaded feed page into the list, unless the sort changed while it loaded.
 */
class JobResumeFeedLoadCallback implements AsyncQueryTask.AsyncQueryCallback<MixFeedBvo> {
    final ZhipinJobResumeFragment fragment;
    /**
     * The sort the request was made with; it is compared with fragment.sort on arrival.
     */
    final String sort;
    final boolean refresh;

    JobResumeFeedLoadCallback(ZhipinJobResumeFragment fragment, String sort, boolean refresh) {
        this.fragment = fragment;
        this.sort = sort;
        this.refresh = refresh;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, MixFeedBvo result, int count) {
        JobResumeFeedAdapter adapter = (JobResumeFeedAdapter) fragment.feedAdapter;
        adapter.stopRefresh();
        // Example: if the user switches tabs from sort a to sort b while a's page loads, this
        // check fails, so a's rows never mix into b's list.
        if (e != null || result == null || !StringUtils.equals(sort, fragment.sort)) {
            return;
        }
        List<MixFeedItemBvo> items = result.getArticles();
        fragment.buildUserClickParam(items);
        if (refresh) {
            adapter.setData(items);
        } else if (items != null) {
            adapter.appendData(items);
        }
        adapter.next = result.getNext();
        if (StringUtils.equals(adapter.next, "-1")) {
            adapter.setNoMoreData();
        } else {
            adapter.setLoadMoreEnabled(true);
        }
    }
}
