/*
 * Only stores the API it is given; nothing here loads a cover.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * Cover images of the app; holds the API it loads them through.
 */
public class CoverManager {
    final UserRequestHelper api;

    public CoverManager(UserRequestHelper api) {
        this.api = api;
    }
}
