/*
 * Copies the current activity's screen width and height in pixels into static fields of
 * DisplayUtils, overwriting the values left by earlier pages, for example after a rotation.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * Takes the screen size of each page as it opens, for the dialogs sized after it.
 */
public class WindowHelper {

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        DisplayUtils.width = metrics.widthPixels;
        DisplayUtils.screenHeight = metrics.heightPixels;
    }
}
