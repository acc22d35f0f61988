/*
 * Handles the reply to an agree request on a user profile. On success it marks the profile as
 * agreed, adds one to the stored count and shows the new value; any failure shows a toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.NumberParser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Marks the profile as agreed and counts the new agree once the server accepts it.
 */
class AgreeCallback implements AsyncQueryTask.AsyncQueryCallback {

    final UserProfileView profile;

    AgreeCallback(UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // The result is cast before any check, so a result that is not an ActionMessage throws
        // here instead of reaching the toast.
        ActionMessage message = (ActionMessage) result;
        // Success needs all three: no exception, a non-null message, and code 0. Anything else
        // counts as a failure.
        if (exception == null && message != null && message.getCode() == 0) {
            profile.agreed = true;
            // The count is kept as a string; "12", for example, becomes 13 here.
            int agreedCount = NumberParser.parseInt(profile.contentAgreedCount) + 1;
            // Writing the count back means a later agree adds to 13, not to the old value.
            profile.contentAgreedCount = String.valueOf(agreedCount);
            profile.agreeView.setText(StringUtils.capCount(agreedCount));
        } else {
            ToastUtils.show(profile.activity, "点赞失败");
        }
    }

    @Override
    public void onBegin() {
    }
}
