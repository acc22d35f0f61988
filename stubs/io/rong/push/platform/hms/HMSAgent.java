// Stand-in for RongCloud's copy of Huawei HMSAgent (io.rong.push.platform.hms.HMSAgent): connects at once.
package io.rong.push.platform.hms;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.rong.push.platform.hms.common.handler.ConnectHandler;

public class HMSAgent {
    public static void connect(Activity activity, final ConnectHandler handler) {
        // Always posts result 0 on the main thread and ignores the activity, while the real
        // HMSAgent can report failure codes.
        new Handler(Looper.getMainLooper()).post(() -> handler.onConnect(0));
    }
}
