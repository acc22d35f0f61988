/*
 * Holds one page as UserFollowMeta items plus its cursor. Both are read through getters only, and
 * nothing in this class changes them.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;

import java.util.List;

/**
 * A page of the users who viewed the signed-in user's profile; next is the cursor of the page
 * after it ("-1" after the last).
 */
public class WhoViewMeMeta {
    private List<UserFollowMeta> items;
    private String next;

    public List<UserFollowMeta> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }
}
