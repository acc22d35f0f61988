// Stand-in for the QQ Connect SDK's context holder (com.tencent.open.utils.Global): the app's context.
package com.tencent.open.utils;

import android.app.ActivityThread;
import android.content.SharedPreferences;

public class Global {
    public static String getPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return ActivityThread.currentApplication().getSharedPreferences(name, mode);
    }
}
