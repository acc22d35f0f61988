/*
 * Applies one loaded page to the activity's list adapter. The page either replaces the rows
 * (refresh) or is appended, and its next cursor is stored on the activity for SendedResumeListTask
 * to read on the following load. The end of paging is detected here.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Puts a loaded page into the list (replacing it on refresh) and keeps the next cursor.
 */
class SendedResumeListCallback implements AsyncQueryTask.AsyncQueryCallback<MixFeedBvo> {
    final SendedResumeJobActivity activity;
    final boolean refresh;

    SendedResumeListCallback(SendedResumeJobActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, MixFeedBvo result, int count) {
        // The refresh indicator is stopped first, so it also clears when the load failed.
        activity.jobAdapter.stopRefresh();
        // On failure the rows and cursor are left untouched; a message appears only when there is
        // an exception, so a null result alone is silent.
        if (e != null || result == null) {
            if (e != null) {
                activity.showMessage(e.getMessage());
            }
            return;
        }
        // A refresh replaces all rows even if the page's articles are null, while a later page is
        // appended only when it has articles.
        if (refresh) {
            activity.jobAdapter.setData(result.getArticles());
        } else if (result.getArticles() != null) {
            activity.jobAdapter.appendData(result.getArticles());
        }
        activity.cursor = result.getNext();
        // A next cursor of "-1" marks the last page and stops further loading; any other cursor
        // enables loading more.
        if (StringUtils.equals(activity.cursor, "-1")) {
            activity.jobAdapter.setNoMoreData();
        } else {
            activity.jobAdapter.setLoadMoreEnabled(true);
        }
    }
}
