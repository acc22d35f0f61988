/*
 * Completes a second-hand page load: it ends the refresh indicator, reports errors and merges the
 * page into the list helper.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Puts a loaded page into the list (appended while loading more) and shows the empty layout for
 * an empty list. An empty page ends paging.
 */
class SecondHandTaskCallback implements AsyncQueryTask.AsyncQueryCallback {

    final MySecondHandFragment fragment;

    SecondHandTaskCallback(MySecondHandFragment owner) {
        fragment = owner;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // Read before stopRefresh, so the append-or-replace choice uses the loading state that was
        // active for this request.
        boolean more = fragment.listHelper.isLoading();
        // Runs before the attach check, so the indicator ends even when the fragment is gone.
        fragment.listHelper.stopRefresh();
        if (!fragment.isAdded()) {
            return;
        }
        if (exception != null) {
            ToastUtils.showError(fragment.getActivity(), exception);
            return;
        }
        List<ArticleBvo> page = (List<ArticleBvo>) result;
        // Cleared only after a load without an exception.
        fragment.isFirstLoad = false;
        if (more) {
            fragment.listHelper.appendData(page);
        } else {
            fragment.listHelper.setData(page);
        }
        // A null or empty page turns auto-load off. For example, an empty second page stops
        // further paging while the first page's rows stay.
        fragment.listHelper.setAutoLoad(page != null && !page.isEmpty());
        // The empty layout depends on the total row count, not on this page alone.
        fragment.emptyLayout.setVisibility(fragment.listHelper.getDataCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBegin() {
    }
}
