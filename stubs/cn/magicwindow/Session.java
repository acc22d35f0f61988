// Stand-in for the MagicWindow SDK's session statistics (cn.magicwindow.Session): records nothing.
package cn.magicwindow;

import android.content.Context;

public class Session {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess() {
    }
}
