/*
 * Routes a tap on the profile's chat button. Anonymous users go to login, and tapping your own
 * profile shows an error toast. A profile opened from a chat is closed to return to that chat.
 * Otherwise a group or private chat is opened, counted in statistics and passed to the article
 * link handler. The soft keyboard is hidden on every signed-in path, but not on the login path.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.action.ActionSource;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChatClickListener implements View.OnClickListener {

    final UserProfileView profile;

    ChatClickListener(UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (profile.zhiyueModel.isUserAnonymous()) {
            // Login gets 1, the MESSAGE action type and the profile's user id; no chat is opened
            // on this path.
            VipLoginActivity.start(profile.activity, 1, ActionSource.ActionType.MESSAGE, profile.userId);
        } else {
            String myUserId = profile.zhiyueModel.getUser().getId();

            // The profile's id is compared with the signed-in user's id, so a user cannot start a
            // chat with their own profile.
            if (StringUtils.equals(profile.userId, myUserId)) {
                ToastUtils.show(profile.activity, R.string.error_dont_send_to_self);
            } else {
                // When the profile was reached from a chat, finishing the activity returns to that
                // chat instead of stacking a second one.
                if (profile.isFromChat) {
                    profile.activity.finish();
                } else {
                    if (profile.isGroupChat) {
                        ChattingLauncher.startGroupChatting(profile.activity, profile.userName, profile.userId);
                    } else {
                        ChattingLauncher.startPrivateChatting(profile.activity, profile.userName, profile.userId);
                    }
                    // Statistics and the link handler run only after a chat was launched, never on
                    // the finish path.
                    StatisticalUtil.openTalkWithAction(profile.userId, "profile", profile.itemId);
                    new ArticleLinkHandler(ZhiyueApplication.getInstance())
                            .handle(profile.userId, null);
                }
            }
            // Runs after every signed-in branch, including the toast for messaging oneself.
            IntentUtils.hideSoftInput(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
