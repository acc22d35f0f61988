/*
 * Converts dp to pixels with the display density and reads the screen width in pixels.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.content.Context;

/**
 * Screen and unit helpers for the trim screen.
 */
public class EditUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel; for example, 35 dp at density 2.75 is 96.25,
        // which becomes 96.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
