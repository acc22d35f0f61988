package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

/**
 * The portal's region list for the current user.
 */
public class PortalRegionListManager {
    final UserManager userManager;
    final UserRequestHelper api;

    public PortalRegionListManager(UserManager userManager, UserRequestHelper api) {
        this.userManager = userManager;
        this.api = api;
    }
}
