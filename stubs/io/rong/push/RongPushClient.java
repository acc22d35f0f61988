// Stand-in for RongCloud push (io.rong.push.RongPushClient).
package io.rong.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class RongPushClient {
    /** Fails when the app does not declare RongCloud's PushService. */
    public static void checkManifest(Context context) throws PackageManager.NameNotFoundException {
        context.getPackageManager().getServiceInfo(new ComponentName(context, PushService.class), 0);
    }

    /** Reports a notification's opening to RongCloud's statistics: nothing is sent. */
    public static void recordNotificationEvent(String pushId) {
    }
}
