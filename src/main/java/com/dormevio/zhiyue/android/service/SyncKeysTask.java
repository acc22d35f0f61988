/*
 * Runs the SDK's syncUserKeys call on a background thread with the stored account id and token.
 * Build the task, chain setCallback, then call execute.
 */
package com.dormevio.zhiyue.android.service;

import android.os.AsyncTask;

/**
 * Asks the lock SDK to sync all keys of the user off the main thread.
 */
class SyncKeysTask extends AsyncTask<Void, Void, Void> {
    final LekaiUnlockService service;
    final String accId;
    final String token;
    /**
     * Null unless setCallback ran before execute; the value is handed to the SDK as it is.
     */
    SyncKeysCallback callback;

    SyncKeysTask(LekaiUnlockService service, String accId, String token) {
        this.service = service;
        this.accId = accId;
        this.token = token;
    }

    SyncKeysTask setCallback(SyncKeysCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // When the service has no SDK handle, the task does nothing and simply finishes.
        if (service.eden != null)
            service.eden.syncUserKeys(accId, token, callback);
        return null;
    }
}
