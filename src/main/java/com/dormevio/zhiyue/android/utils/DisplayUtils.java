/*
 * Screen metrics and unit conversions. Two static sizes are read once from the system resources,
 * while the conversion and width methods use the given context's current display metrics.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size and dp/sp conversions.
 */
public class DisplayUtils {

    /** Screen width and height in pixels. */
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Both statics are captured when the class loads and are not refreshed afterwards.
     */
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name; 0 when the resource does not exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The window's width; with real set, the full display width including system decorations.
     */
    public static int getScreenWidth(Context context, boolean real) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (real) {
            // getRealMetrics counts the whole display, including areas taken by system bars.
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.widthPixels;
    }
}
