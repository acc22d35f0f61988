package com.dormevio.zhiyue.android.service;

import com.brarolia.library.api.OnUserUnlockCallback;
import com.brarolia.library.module.Device;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Result of unlocking a lock: a success is remembered per MAC address so the lock is not unlocked
 * again within ten seconds.
 */
class UnlockCallback implements OnUserUnlockCallback {
    final LekaiUnlockService service;
    final Device device;

    UnlockCallback(LekaiUnlockService service, Device device) {
        this.service = service;
        this.device = device;
    }

    @Override
    public void onSuccess() {
        service.lastUnlockTimes.put(device.getBluetoothDevice().getAddress(), System.currentTimeMillis());
    }

    @Override
    public void onFailed(int code, String message) {
        Logger.e("LekaiUnlockService", "unlock failed " + code + " " + message);
    }
}
