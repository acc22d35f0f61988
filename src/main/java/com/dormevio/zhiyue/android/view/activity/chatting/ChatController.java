/*
 * Stands in front of the chat list. openChat asks the model delegate whether the current user is
 * anonymous and routes them either to the login screen or straight to the conversation list.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Opens the user's chats from a main screen. An anonymous user signs in first: the login comes
 * back under requestChatSend, and the screen then calls openChat again. The menu and chat input
 * requests are the screen's own.
 */
public class ChatController {
    final Activity activity;
    final int requestChatSend;

    public ChatController(Activity activity, int requestChatSend, int requestMenu, int requestChatInput) {
        this.activity = activity;
        this.requestChatSend = requestChatSend;
    }

    /** Every caller opens the whole chat list; args is not looked at. */
    public void openChat(Object args) {
        if (ZhiyueApplication.getInstance().getModelDelegate().isUserAnonymous()) {
            // The login is started for a result on the given activity, so its result arrives under
            // requestChatSend.
            VipLoginActivity.start(activity, requestChatSend);
        } else {
            // A null target opens the conversation list instead of a single chat.
            ChattingListRongCloudActivity.start(activity, null);
        }
    }
}
