/*
 * Broadcast receiver that asks the screen's current content controller to refresh.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast of the posting service that something changed: the shown feed reloads.
 */
class UiUpdateReceiver extends BroadcastReceiver {
    final MainActivityController controller;

    UiUpdateReceiver(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The current controller is looked up on each broadcast, so the refresh reaches whatever
        // is shown at that moment.
        ContentController current = controller.getCurrentController();
        // No controller may be shown yet, so the null check drops such broadcasts.
        if (current != null)
            current.refresh(true);
    }
}
