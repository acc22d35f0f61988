/*
 * Queries the given user id through the model with the REMOTE_FIRST policy and stores the User as
 * the AsyncQueryTask result.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Loads another user's profile; the callback gets the User.
 */
public class ProfileLoadTask2 extends AsyncQueryTask<User> {

    final ZhiyueModel zhiyueModel;
    final String userId;

    public ProfileLoadTask2(ZhiyueModel zhiyueModel, String userId) {
        this.zhiyueModel = zhiyueModel;
        this.userId = userId;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // Uses REMOTE_FIRST, where ProfileLoadTask uses REMOTE_ONLY.
        result.result = zhiyueModel.queryUser(userId, LoadPolicy.REMOTE_FIRST);
    }
}
