// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushManager): registering broadcasts a
// token derived from the device to the app's XG receiver.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.UUID;

public class XGPushManager {
    public static void registerPush(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Computed locally, not issued by XG's server, so registering never fails.
        String token = UUID.nameUUIDFromBytes(("xg" + device + context.getPackageName()).getBytes()).toString();
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token));
    }
}
