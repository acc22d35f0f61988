/*
 * Writes events and errors to the app log under one tag, prefixed with the simple class name of
 * the given context.
 */
package com.dormevio.zhiyue.android.utils.tracking;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Records app events and errors (screen opened, lifecycle steps, failures) in the app log under
 * the screen or application they came from.
 */
public class CameraTracker {

    static final String TAG = "CameraTracker";

    public static void track(Context context) {
        // For example, a screen class named MainActivity logs "MainActivity: open".
        track(context, "open");
    }

    public static void track(Context context, String event) {
        Logger.i(TAG, context.getClass().getSimpleName() + ": " + event);
    }

    public static void reportError(Context context, Throwable e) {
        Logger.e(TAG, context.getClass().getSimpleName(), e);
    }
}
