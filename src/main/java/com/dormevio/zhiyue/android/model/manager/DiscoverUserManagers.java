/*
 * Stores the location detector and the API; neither is used by any code here, so no user is looked
 * up.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.utils.LocationDetector;

/**
 * Users shown on the discover page, found near the device's location.
 */
public class DiscoverUserManagers {
    final LocationDetector locationDetector;
    final UserRequestHelper api;

    public DiscoverUserManagers(LocationDetector locationDetector, UserRequestHelper api) {
        this.locationDetector = locationDetector;
        this.api = api;
    }
}
