// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): registering broadcasts a
// registration id derived from the device to the app's JPush receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.UUID;

public class JPushInterface {
    public static void init(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The id is the same every time for the same device and package, whereas the SDK gets its
        // id from its servers.
        String regId = UUID.nameUUIDFromBytes(("jpush" + device + context.getPackageName()).getBytes()).toString();
        context.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", regId));
    }
}
