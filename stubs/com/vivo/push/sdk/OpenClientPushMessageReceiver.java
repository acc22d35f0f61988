// Stand-in for the vivo push SDK's receiver base (com.vivo.push.sdk.OpenClientPushMessageReceiver):
// hands the registration id and notification clicks broadcast to the app on to its callbacks.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.model.UPSNotificationMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Dispatches a broadcast by its extras: "regid" reports registration, else "msg_id" reports a
 * clicked notification; others are ignored.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("regid")) {
            onReceiveRegId(context, intent.getStringExtra("regid"));
        } else if (intent.hasExtra("msg_id")) {
            Map<String, String> params = new HashMap<>();
            Bundle extras = intent.getBundleExtra("params");
            if (extras != null) {
                for (String key : extras.keySet()) {
                    // Non-string bundle values become null.
                    params.put(key, extras.getString(key));
                }
            }
            onNotificationMessageClicked(context, new UPSNotificationMessage(intent.getLongExtra("msg_id", 0),
                    intent.getStringExtra("content"), intent.getStringExtra("skip_content"), params));
        }
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    public abstract void onReceiveRegId(Context context, String regId);
}
