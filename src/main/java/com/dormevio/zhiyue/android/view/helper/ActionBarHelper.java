/*
 * Sends one "page" tracking event named by the activity's simple class name, with the type,
 * position, page code and a "1" or "0" push flag, all as strings.
 */
package com.dormevio.zhiyue.android.view.helper;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.task.ActionTracker;

/**
 * Reports a screen coming to the front with its page codes.
 */
public class ActionBarHelper {

    public static void track(Activity activity, int type, int position, int pageCode, boolean fromPush) {
        ActionTracker.send("page", activity.getClass().getSimpleName(), "type", String.valueOf(type),
                "position", String.valueOf(position), "page_code", String.valueOf(pageCode),
                "from_push", fromPush ? "1" : "0");
    }
}
