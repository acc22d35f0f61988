/*
 * Applies a page of agree users to the fragment's adapter. A manual load replaces the rows and a
 * later load appends them. It also updates the fragment's hasMore flag, the adapter's scroll id,
 * auto-loading and the empty layout.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Puts a page of agree users into the list: a manual (first) load replaces it, a later page is
 * appended. An empty list shows the empty layout.
 */
class AgreeListLoadCallback implements AsyncQueryTask.AsyncQueryCallback {

    final ProfileUserAgreeFragment fragment;
    final boolean manual;

    AgreeListLoadCallback(ProfileUserAgreeFragment owner, boolean manual) {
        fragment = owner;
        this.manual = manual;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        AgreeUserListAdapter adapter = (AgreeUserListAdapter) fragment.listAdapter;
        // This runs before the isAdded check, so the refresh indicator stops even if the fragment
        // has been detached.
        adapter.stopRefresh();
        if (!fragment.isAdded()) {
            return;
        }
        // On an error it returns before auto-load and the empty layout are updated, so the list
        // stays as it was.
        if (exception != null) {
            ToastUtils.showError(fragment.getActivity(), exception);
            return;
        }
        UserFollowMetaList page = (UserFollowMetaList) result;
        if (page != null) {
            if (manual) {
                adapter.setData(page.getItems());
            } else {
                adapter.appendData(page.getItems());
            }
            // The scroll id is kept only while there is more. For example, a longNext of 0 makes
            // hasMore false and scrollId null, which then turns auto-load off.
            fragment.hasMore = page.getLongNext() > 0;
            adapter.scrollId = fragment.hasMore ? page.getNext() : null;
        }
        // When the page is null, hasMore keeps its previous value, and auto-load follows that
        // value.
        adapter.setAutoLoad(fragment.hasMore);
        // The empty check uses the adapter's total count after the merge, not the size of this
        // page.
        fragment.emptyLayout.setVisibility(adapter.getDataCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBegin() {
    }
}
