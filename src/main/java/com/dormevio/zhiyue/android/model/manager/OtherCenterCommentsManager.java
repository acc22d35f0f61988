/*
 * Only stores the API it is given; nothing here loads comments.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * Comments on another user's page; holds the API they load through.
 */
public class OtherCenterCommentsManager {
    final UserRequestHelper api;

    public OtherCenterCommentsManager(UserRequestHelper api) {
        this.api = api;
    }
}
