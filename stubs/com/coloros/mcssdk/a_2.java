// Stand-in for the OPPO push SDK's PushManager (com.coloros.mcssdk.PushManager, obfuscated a_2):
// registering hands the callback a registration id derived from the device.
package com.coloros.mcssdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.coloros.mcssdk.d.b_2;

import java.util.UUID;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private Context context;
    private b_2 callback;

    /** isSupportPush: whether the phone has OPPO's push service. */
    public static boolean aB(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.coloros.mcs", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** getInstance. */
    public static a_2 qE() {
        return INSTANCE;
    }

    /** register: the callback's onRegister gets code 0 and the registration id. */
    public void a(Context context, String appKey, String appSecret, b_2 callback) {
        // appKey and appSecret are ignored, and the id is made on the phone, whereas the SDK gets
        // it from OPPO's push service.
        this.context = context.getApplicationContext();
        this.callback = callback;
        qH();
    }

    /** getRegister: registers again with the last callback. */
    public void qH() {
        if (callback == null) {
            return;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String regId = UUID.nameUUIDFromBytes(("oppo" + device + context.getPackageName()).getBytes()).toString();
        final b_2 target = callback;
        new Handler(Looper.getMainLooper()).post(() -> target.e(0, regId));
    }
}
