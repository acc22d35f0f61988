/*
 * Hands each device the SDK reports straight to the service's unlockDevice.
 */
package com.dormevio.zhiyue.android.service;

import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.module.Device;

/**
 * A lock was found nearby: it is unlocked with the user's key.
 */
class FoundDeviceListener implements OnFoundDeviceListener {
    final LekaiUnlockService service;

    FoundDeviceListener(LekaiUnlockService service) {
        this.service = service;
    }

    @Override
    public void onFoundDevice(Device device) {
        service.unlockDevice(device);
    }
}
