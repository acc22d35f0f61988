// Stand-in for the vivo push SDK (com.vivo.push.PushClient): turning push on succeeds and broadcasts
// a registration id derived from the device to the app's vivo receiver.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final Context context;
    private final String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        regId = UUID.nameUUIDFromBytes(("vivo" + device + context.getPackageName()).getBytes()).toString();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
    }

    /** Whether the phone has vivo's push service. */
    public boolean isSupport() {
        try {
            context.getPackageManager().getPackageInfo("com.vivo.pushservice", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Fails when the app declares no receiver for vivo push. */
    public void checkManifest() throws VivoPushException {
        Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName());
        if (context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty()) {
            throw new VivoPushException("no receiver for " + OpenClientPushMessageReceiver.ACTION_RECEIVE);
        }
    }

    public void turnOnPush(final IPushActionListener listener) {
        context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE)
                .setPackage(context.getPackageName()).putExtra("regid", regId));
        // The listener always gets 0, while vivo's SDK reports other states when turning push on
        // fails.
        new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(0));
    }

    public String getRegId() {
        // Set from construction on, while vivo's SDK has no id until registration completes.
        return regId;
    }
}
