/*
 * Event carrying a user id and a follow flag, both fixed when the event is made and read through
 * getters.
 */
package com.dormevio.zhiyue.android.event;

/**
 * Posted when the user follows (1) or unfollows (0) another user.
 */
public class FollowChangedEvent {
    final String userId;
    final int follow;

    public FollowChangedEvent(String userId, int follow) {
        this.userId = userId;
        this.follow = follow;
    }

    public String getUserId() {
        return userId;
    }

    public int getFollow() {
        return follow;
    }
}
