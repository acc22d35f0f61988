/*
 * Shows a short toast whenever the user refuses the location permission that the roadmap screen
 * asks for, and does nothing further when the permission is granted.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.hjq.permissions.OnPermission;

import java.util.List;

/**
 * Location permission for the roadmap: without it the user's position cannot be shown.
 */
class LocationPermissionCallback implements OnPermission {

    final ServiceRoadmapActivity activity;

    LocationPermissionCallback(ServiceRoadmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted, boolean all) {
    }

    /**
     * Every denial shows the same toast, whether or not the user chose never to be asked again;
     * nothing here retries or opens the system settings.
     */
    @Override
    public void noPermission(List<String> denied, boolean never) {
        ToastUtils.show(activity, "未获得定位权限");
    }
}
