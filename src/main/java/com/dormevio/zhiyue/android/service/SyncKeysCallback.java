/*
 * Receives the lock SDK's answer to a key sync and writes the code and message to the debug log
 * under the LekaiUnlockService tag. Nothing else changes.
 */
package com.dormevio.zhiyue.android.service;

import com.brarolia.library.api.OnSyncUserKeysCallback;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Result of syncing the user's keys; only logged.
 */
class SyncKeysCallback implements OnSyncUserKeysCallback {
    final LekaiUnlockService service;

    SyncKeysCallback(LekaiUnlockService service) {
        this.service = service;
    }

    @Override
    public void onResult(int code, String message) {
        Logger.d("LekaiUnlockService", "sync keys " + code + " " + message);
    }
}
