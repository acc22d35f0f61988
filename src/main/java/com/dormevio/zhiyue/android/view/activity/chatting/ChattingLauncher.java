/*
 * Static entry points to ChattingListRongCloudActivity for a single chat. The group flag sent
 * along with the target id decides whether it is a group or a private conversation.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;

import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

/**
 * Opens a chat with a user or a group on the chat screen.
 */
public class ChattingLauncher {

    public static void startPrivateChatting(Context context, String name, String userId) {
        // The name is passed as the title, which the chat screen caches as the partner's display
        // name.
        ChattingListRongCloudActivity.start(context, userId, name, false);
    }

    public static void startGroupChatting(Context context, String name, String groupId) {
        ChattingListRongCloudActivity.start(context, groupId, name, true);
    }

    /** The chat screen sets no result, so a returning chat leaves the main screen as it is. */
    public static void onChatResult(Activity activity, int resultCode, ClipNavigator navigator) {
    }
}
