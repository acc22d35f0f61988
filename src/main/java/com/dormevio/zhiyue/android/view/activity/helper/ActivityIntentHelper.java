/*
 * Static readers for the userId and entryType extras, which return null and 0 when the extra is
 * absent.
 */
package com.dormevio.zhiyue.android.view.activity.helper;

import android.content.Intent;

/**
 * Reads the extras a profile screen is opened with.
 */
public class ActivityIntentHelper {

    public static String getUserId(Intent intent) {
        return intent.getStringExtra("userId");
    }

    /** Where the screen was opened from; 0 when not given. */
    public static int getEntryType(Intent intent) {
        return intent.getIntExtra("entryType", 0);
    }
}
