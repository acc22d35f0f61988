// Stand-in for Xiaomi MiPush's receiver base (com.xiaomi.mipush.sdk.PushMessageReceiver): hands a
// notification click broadcast to the app on to its callback.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_CLICKED = "com.xiaomi.mipush.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other MiPush callbacks, such as onReceiveRegisterResult, are never called here.
        if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, new MiPushMessage(intent.getStringExtra("content")));
        }
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
