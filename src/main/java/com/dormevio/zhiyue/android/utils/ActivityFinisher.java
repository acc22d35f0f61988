/*
 * Closing work for a page, which here is a single IntentUtils call that hides the soft keyboard.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

/**
 * The work a page does as it closes.
 */
public class ActivityFinisher {

    /** Hides the soft keyboard, so that it does not stay up over the page below. */
    public static void onFinish(Activity activity) {
        IntentUtils.hideSoftInput(activity);
    }
}
