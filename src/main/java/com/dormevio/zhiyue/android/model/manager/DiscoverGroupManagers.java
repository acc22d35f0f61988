/*
 * Only stores the API it is given; nothing here loads a group.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * Groups shown on the discover page; holds the API it loads them through.
 */
public class DiscoverGroupManagers {
    final UserRequestHelper api;

    public DiscoverGroupManagers(UserRequestHelper api) {
        this.api = api;
    }
}
