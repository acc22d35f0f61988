/*
 * Only stores the API it is given; nothing here loads extension data.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * The user's extension data; holds the API it loads through.
 */
public class MyExtensionDataManager {
    final UserRequestHelper api;

    public MyExtensionDataManager(UserRequestHelper api) {
        this.api = api;
    }
}
