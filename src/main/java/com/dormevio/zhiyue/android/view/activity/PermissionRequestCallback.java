/*
 * Receives the result of the start permission request and calls onPermissionsDone on the splash,
 * whether all permissions were granted or some were denied.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.hjq.permissions.OnPermission;

import java.util.List;

/**
 * Answer to the start permission request: the start goes on whether or not they were granted.
 */
class PermissionRequestCallback implements OnPermission {
    final SplashActivityBase activity;

    PermissionRequestCallback(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted, boolean all) {
        // With all granted, this is the only call that moves on.
        if (all)
            activity.onPermissionsDone();
        // When only some are granted, noPermission follows and goes on.
    }

    @Override
    public void noPermission(List<String> denied, boolean never) {
        activity.onPermissionsDone();
    }
}
