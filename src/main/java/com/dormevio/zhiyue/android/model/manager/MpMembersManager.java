package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * Members of a group chat; holds the API it loads them through.
 */
public class MpMembersManager {
    final UserRequestHelper api;

    public MpMembersManager(UserRequestHelper api) {
        this.api = api;
    }
}
