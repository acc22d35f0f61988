/*
 * Handles the SDK's unlock result for one device. On success it stores the current time in the
 * service's lastUnlockTimes map under the device's Bluetooth address; any other code is logged as
 * an error.
 */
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

    /** code 0 is a success. */
    @Override
    public void onResult(int code, String msg) {
        // Only successes are time-stamped, so a failed attempt does not hold back the next one.
        if (code == 0)
            service.lastUnlockTimes.put(device.getBluetoothDevice().getAddress(), System.currentTimeMillis());
        else
            Logger.e("LekaiUnlockService", "unlock failed " + code + " " + msg);
    }
}
