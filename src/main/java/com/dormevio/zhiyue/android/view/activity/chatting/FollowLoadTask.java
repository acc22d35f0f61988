/*
 * Runs the follow query for MyFollowFragment and hands back the follow manager's accumulated list
 * as the result.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.manager.UserFollowManager;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the follow list of the fragment's kind ("0" following, other fans) through the follow
 * manager, which keeps the pages loaded so far: a next page is added to them and the whole list
 * is the result. The server lists are the signed-in user's own. The list's own refresh header
 * shows the loading, so no dialog is shown.
 */
class FollowLoadTask extends AsyncQueryTask<UserFollowMetaList> {
    final MyFollowFragment fragment;
    final boolean loadMore;

    FollowLoadTask(MyFollowFragment fragment, boolean globalDialogWhenLoading, boolean loadMore, String pos) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        UserFollowManager manager = fragment.zhiyueModel.getUserFollowManager();
        String type = String.valueOf(UserFollowManager.TYPE_USER);
        // Any followMe value other than "0", null included, picks the fans list.
        String starType = "0".equals(fragment.followMe) ? UserFollowManager.FOLLOW_ME_ING
                : UserFollowManager.FOLLOW_ME_ED;
        // A load-more advances the manager to its next page. A refresh first drops the stored
        // pages, so the result starts over.
        if (loadMore) {
            manager.loadMore(type, starType);
        } else {
            manager.clear(type, starType);
        }
        // The third argument is true only on a refresh.
        result.result = manager.loadNew(type, starType, !loadMore);
    }
}
