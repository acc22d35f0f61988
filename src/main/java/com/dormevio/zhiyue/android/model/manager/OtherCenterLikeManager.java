/*
 * Only stores the API it is given; nothing here loads likes.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * Likes on another user's page; holds the API they load through.
 */
public class OtherCenterLikeManager {
    final UserRequestHelper api;

    public OtherCenterLikeManager(UserRequestHelper api) {
        this.api = api;
    }
}
