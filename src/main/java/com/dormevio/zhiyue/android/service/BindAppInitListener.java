/*
 * An init callback that, on onDone, unregisters itself, replays each queued tap through the
 * receiver's own handler and empties the queue.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.vivo.push.model.UPSNotificationMessage;

/**
 * Replays the vivo notification taps that came before the app was initialized.
 */
class BindAppInitListener implements AppInitManager.AppInitCallback {
    final VivoReceiver receiver;
    final Context context;

    BindAppInitListener(VivoReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(float percent) {
    }

    @Override
    public void onDone() {
        // Removed first, so the callback runs only once.
        AppInitManager.getInstance().removeCallback(this);
        for (UPSNotificationMessage message : receiver.bindList)
            receiver.onNotificationMessageClicked(context, message);
        // Cleared after the replay so the same taps are not handled twice.
        receiver.bindList.clear();
    }
}
