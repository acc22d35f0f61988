/*
 * A process-wide cache of IMUserInfo by user id, filled through RongCloudWrapper and read by the
 * conversation list.
 */
package com.dormevio.zhiyue.android.utils.im;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat partners' names and avatars known so far, by user id, for the conversation list.
 */
public class RongCloudEvent {

    static final RongCloudEvent instance = new RongCloudEvent();

    final Map<String, IMUserInfo> users = new HashMap<String, IMUserInfo>();

    public static RongCloudEvent getInstance() {
        return instance;
    }

    /**
     * Both methods lock the instance. Adding an id again replaces its earlier entry, and an
     * unknown id gives null.
     */
    public synchronized void addUser(String userId, IMUserInfo info) {
        users.put(userId, info);
    }

    public synchronized IMUserInfo getUser(String userId) {
        return users.get(userId);
    }
}
