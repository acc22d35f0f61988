package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * The user's message lists; holds the API they load through.
 */
public class MessageManagers {
    final UserRequestHelper api;

    public MessageManagers(UserRequestHelper api) {
        this.api = api;
    }
}
