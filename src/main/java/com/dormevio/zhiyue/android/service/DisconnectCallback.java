/*
 * Reads service.stateListener when the drop happens, so a listener set or cleared later takes
 * effect; null means nothing is called.
 */
package com.dormevio.zhiyue.android.service;

import com.brarolia.library.api.OnDisconnectCallback;

/**
 * The connection to a lock dropped: the service's listener is told.
 */
class DisconnectCallback implements OnDisconnectCallback {
    final LekaiUnlockService service;

    DisconnectCallback(LekaiUnlockService service) {
        this.service = service;
    }

    @Override
    public void onDisconnect() {
        if (service.stateListener != null)
            service.stateListener.onDisconnected();
    }
}
