// Stand-in for Baidu Cloud Push (com.baidu.android.pushservice.PushManager): starting work binds at
// once, broadcasting a channel and user id derived from the device to the app's PushMessageReceiver.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.UUID;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // One id serves as both the user id and the channel id, and apiKey stands in for appid,
        // whereas the push service assigns each one separately.
        String id = UUID.nameUUIDFromBytes(("baidu" + device + context.getPackageName()).getBytes()).toString();
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND)
                .putExtra("appid", apiKey).putExtra("user_id", id).putExtra("channel_id", id)
                .putExtra("request_id", String.valueOf(System.currentTimeMillis())));
    }

    /** Location-based push: nothing to switch on without the push service. */
    public static void enableLbs(Context context) {
    }
}
