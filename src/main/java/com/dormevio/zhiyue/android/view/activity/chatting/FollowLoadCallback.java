/*
 * Finishes a follow-list load for MyFollowFragment. It treats the fragment's listController as the
 * FollowListAdapter, then sets the rows and the cursor where the next page starts.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the loaded follow list and where its next page starts; a list at its end loads no more.
 */
class FollowLoadCallback implements AsyncQueryTask.AsyncQueryCallback<UserFollowMetaList> {
    final MyFollowFragment fragment;

    FollowLoadCallback(MyFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, UserFollowMetaList result, int count) {
        FollowListAdapter adapter = (FollowListAdapter) fragment.listController;
        // The adapter is dropped with the fragment's view; a load that ends after that is ignored.
        if (adapter == null) {
            return;
        }
        // The refresh indicator stops before the isAdded check, so the list leaves its refreshing
        // state even after the fragment is detached.
        adapter.stopRefresh();
        if (!fragment.isAdded()) {
            return;
        }
        if (e != null) {
            // On an error the rows and the cursor are left as they were.
            ToastUtils.showError(fragment.getActivity(), e);
            return;
        }
        if (result != null) {
            adapter.setData(result.getItems());
            // A negative long value of next marks the end of the list: -1 stores null, while 0 or
            // more keeps result.getNext().
            adapter.next = result.getLongNext() < 0 ? null : result.getNext();
        }
        // A null result skips the update but still reaches this check, so a list without a cursor
        // is marked as having no more data.
        if (adapter.next == null) {
            adapter.setNoMoreData();
        }
    }
}
