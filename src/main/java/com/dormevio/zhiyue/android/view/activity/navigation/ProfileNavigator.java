/*
 * Starts OtherUserInfoActivity with the user id, name, item id and from-source flag as extras, and
 * offers static readers for the same keys so both sides use one set of names. The shorter
 * overloads fill the rest with null or false, except the itemId overload, which sets fromSource to
 * true.
 */
package com.dormevio.zhiyue.android.view.activity.navigation;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity;

/**
 * Opens a user's profile page and reads back the extras it was opened with. The isMe flag of the
 * callers is not passed on: the page works out by itself whether the user is the signed-in one.
 */
public class ProfileNavigator {
    /**
     * openProfile and the readers below must use the same key constants, or the page reads
     * nothing.
     */
    static final String USER_ID = "userId";
    static final String USER_NAME = "userName";
    static final String ITEM_ID = "itemId";
    static final String FROM_SOURCE = "fromSource";

    public static void openProfile(Context context, String userId, boolean isMe) {
        openProfile(context, userId, null, null, isMe, false, null);
    }

    public static void openProfile(Context context, String userId, boolean isMe, String itemId) {
        openProfile(context, userId, null, null, isMe, true, itemId);
    }

    public static void openProfile(Context context, String userId, String avatar, String name, boolean isMe) {
        openProfile(context, userId, avatar, name, isMe, false, null);
    }

    public static void openProfile(Context context, String userId, String avatar, String name, boolean isMe,
            boolean fromSource) {
        openProfile(context, userId, avatar, name, isMe, fromSource, null);
    }

    /**
     * fromSource marks a page opened from an item (an article's author); itemId is that item.
     */
    public static void openProfile(Context context, String userId, String avatar, String name, boolean isMe,
            boolean fromSource, String itemId) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(USER_NAME, name);
        // A null name or item id is still put, and the matching reader then returns null.
        intent.putExtra(ITEM_ID, itemId);
        intent.putExtra(FROM_SOURCE, fromSource);
        context.startActivity(intent);
    }

    public static String getUserId(Intent intent) {
        // Each string reader returns null when its extra is missing.
        return intent.getStringExtra(USER_ID);
    }

    public static String getUserName(Intent intent) {
        return intent.getStringExtra(USER_NAME);
    }

    public static String getItemId(Intent intent) {
        return intent.getStringExtra(ITEM_ID);
    }

    public static boolean isFromSource(Intent intent) {
        // Gives false when the extra is absent.
        return intent.getBooleanExtra(FROM_SOURCE, false);
    }
}
