/*
 * Task whose query step sends userAgree for the profile's user id with 0 as the second argument.
 * It stores the ActionMessage reply in the holder.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UserAgreeTask extends AsyncQueryTask<ActionMessage> {

    final UserProfileView profile;

    UserAgreeTask(UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        // Exceptions from the model call leave query, as its throws clause declares.
        holder.result = profile.zhiyueModel.userAgree(profile.userId, 0);
    }
}
