// Stand-in for RongCloud push's log (io.rong.push.common.RLog): Android's log.
package io.rong.push.common;

import android.util.Log;

public class RLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
