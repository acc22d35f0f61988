/*
 * Registers a single receiver for system-dialog-close broadcasts. When the reason extra is
 * "homekey" and push is not yet enabled, it switches the application into push-process mode and
 * flushes its cache. register creates and registers the one static instance under a lock, and
 * later calls only log.
 */
package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {

    final Context appContext;

    /**
     * Shared by every register call and guarded by object, so concurrent calls cannot register two
     * receivers.
     */
    private static HomeKeyEventBroadCastReceiver instance = null;
    private static Object object = new Object();

    public HomeKeyEventBroadCastReceiver(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            if (reason != null) {
                if (reason.equals("homekey")) {
                    // The constructor argument is cast here, so register must be given the
                    // ZhiyueApplication object itself, not another context.
                    ZhiyueApplication app = (ZhiyueApplication) appContext;
                    // Runs only while the push-enabled flag is off; when the flag is already on, a
                    // home press changes nothing.
                    if (!app.isPushEnabledFlag()) {
                        app.setPushProcess(true);
                        app.flushCache();
                    }
                }
            }
        }
    }

    public static void register(Context context) {
        synchronized (object) {
            Logger.i("HomeKeyEventBroadCastReceiver",
                    "HomeKeyEventBroadCastReceiver register");
            if (instance == null) {
                instance = new HomeKeyEventBroadCastReceiver(context);
                context.registerReceiver(instance, new IntentFilter(
                        Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            } else {
                Logger.i("HomeKeyEventBroadCastReceiver",
                        "receiver all ready registed");
            }
        }
    }
}
