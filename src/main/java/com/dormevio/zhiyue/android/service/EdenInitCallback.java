/*
 * Marks the service started before registering the found-device listener.
 */
package com.dormevio.zhiyue.android.service;

import com.brarolia.library.api.OnInitSuccessCallback;

/**
 * The lock SDK is ready: the service starts listening for nearby locks.
 */
class EdenInitCallback implements OnInitSuccessCallback {
    final LekaiUnlockService service;

    EdenInitCallback(LekaiUnlockService service) {
        this.service = service;
    }

    @Override
    public void initSuccess() {
        service.started = true;
        service.setupFoundDeviceListener();
    }
}
