/*
 * Only stores the API it is given; nothing here loads apps.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * The portal's app list; holds the API it loads through.
 */
public class PortalAppsManager {
    final UserRequestHelper api;

    public PortalAppsManager(UserRequestHelper api) {
        this.api = api;
    }
}
