// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk.MiPushClient). The app's MiPush receiver takes
// only notification clicks, not the registration result, so registering does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
