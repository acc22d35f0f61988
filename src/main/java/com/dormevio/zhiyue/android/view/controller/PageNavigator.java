/*
 * Sends a count for one navigation entry as a broadcast carrying the ACTION_COUNT action, the
 * target's enum name as a string and the count as an int.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's navigation how many items wait behind one of its entries (e.g. unsent drafts),
 * as a broadcast the navigation can show as a count.
 */
public class PageNavigator {
    public static final String ACTION_COUNT = "com.dormevio.zhiyue.android.NAVIGATION_COUNT";

    public enum NavigationTarget {
        draft
    }

    public static void update(Context context, int count, NavigationTarget target) {
        Intent intent = new Intent(ACTION_COUNT);
        intent.putExtra("target", target.name());
        intent.putExtra("count", count);
        // Restricting the broadcast to this app's package keeps it from reaching receivers in
        // other apps.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
