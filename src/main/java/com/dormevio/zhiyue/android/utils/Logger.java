/*
 * Forwards log calls to android.util.Log with the same tag and message.
 */
package com.dormevio.zhiyue.android.utils;

import android.util.Log;

/**
 * The app's log: a thin wrapper over android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void e(String tag, Throwable e) {
        // An empty message is passed so the stack trace is logged on its own.
        Log.e(tag, "", e);
    }
}
