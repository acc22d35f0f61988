// Stand-in for Huawei's HMSAgent (com.huawei.android.hms.agent.HMSAgent): starting it broadcasts a
// push token derived from the device to the app's Huawei PushReceiver.
package com.huawei.android.hms.agent;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

public class HMSAgent {
    public static boolean init(Application app) {
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = UUID.nameUUIDFromBytes(("huawei" + device + app.getPackageName()).getBytes()).toString();
        // This stub broadcasts a made-up token itself, unlike Huawei's HMSAgent, whose init hands
        // out no token.
        app.sendBroadcast(new Intent(PushReceiver.ACTION_REGISTRATION).setPackage(app.getPackageName())
                .putExtra(PushReceiver.EXTRA_TOKEN, token));
        return true;
    }
}
