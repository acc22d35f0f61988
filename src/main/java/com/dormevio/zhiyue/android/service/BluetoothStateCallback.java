/*
 * Sends the state code and message to the debug log under the service's tag.
 */
package com.dormevio.zhiyue.android.service;

import com.brarolia.library.api.OnBluetoothStateListener;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Bluetooth adapter state changes seen by the lock SDK; they are only logged.
 */
class BluetoothStateCallback implements OnBluetoothStateListener {
    final LekaiUnlockService service;

    BluetoothStateCallback(LekaiUnlockService service) {
        this.service = service;
    }

    @Override
    public void onStateChanged(int state, String message) {
        Logger.d("LekaiUnlockService", "bluetooth state " + state + " " + message);
    }
}
