/*
 * Only stores the API it is given; nothing here loads posts.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * Posts on another user's page; holds the API they load through.
 */
public class OtherCenterDongtaiManager {
    final UserRequestHelper api;

    public OtherCenterDongtaiManager(UserRequestHelper api) {
        this.api = api;
    }
}
