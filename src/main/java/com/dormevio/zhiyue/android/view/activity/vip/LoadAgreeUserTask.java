/*
 * Background query for one page of a user's agree list. It asks the model with the fragment's
 * userId and agreeMe flag, the scroll id that marks where the page starts, and a fixed page size.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads a page of agree users of the fragment's user from the given scroll id.
 */
class LoadAgreeUserTask extends AsyncQueryTask<UserFollowMetaList> {

    /**
     * Up to 20 entries are requested per page.
     */
    static final int PAGE_SIZE = 20;

    final ProfileUserAgreeFragment fragment;
    final boolean manual;
    final String scrollId;

    LoadAgreeUserTask(ProfileUserAgreeFragment owner, boolean manual, String scrollId) {
        fragment = owner;
        this.manual = manual;
        this.scrollId = scrollId;
    }

    @Override
    protected void query(AsyncQueryTask<UserFollowMetaList>.QueryResult holder) throws Exception {
        holder.result = fragment.zhiyueModel.userAgreeusers(fragment.userId, fragment.agreeMe, scrollId, PAGE_SIZE);
    }
}
