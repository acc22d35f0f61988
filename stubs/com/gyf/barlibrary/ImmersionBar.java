// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar): applies the status bar colour,
// font, soft-input mode and bar hiding to the activity's window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private Integer statusBarColor;
    private boolean darkFont;
    private Integer softInputMode;
    private boolean fitsSystemWindows;
    private int statusBarViewId;
    private BarHide barHide;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        // This stub makes a new bar on every call, and its destroy() releases nothing, unlike
        // ImmersionBar 2.x, which keeps one bar per activity until destroy() is called.
        return new ImmersionBar(activity);
    }

    public static boolean isSupportStatusBarDarkFont() {
        // Only the API level is checked in this stub, unlike ImmersionBar 2.x, which also reports
        // true on some vendor ROMs that support dark status bar text.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** colorRes: a colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = activity.getResources().getColor(colorRes);
        return this;
    }

    /** color: "#RRGGBB" or "#AARRGGBB". */
    public ImmersionBar statusBarColor(String color) {
        statusBarColor = Color.parseColor(color);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** mode: WindowManager.LayoutParams.SOFT_INPUT_* flags. */
    public ImmersionBar keyboardMode(int mode) {
        softInputMode = mode;
        return this;
    }

    /** Lets the content resize above the keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        return keyboardEnable(enable, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public ImmersionBar keyboardEnable(boolean enable, int mode) {
        if (enable) {
            softInputMode = mode;
        }
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** viewId: a view in the layout that is given the status bar's height. */
    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    public ImmersionBar hideBar(BarHide hide) {
        barHide = hide;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (statusBarColor != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
        if (isSupportStatusBarDarkFont()) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (softInputMode != null) {
            window.setSoftInputMode(softInputMode);
        }
        if (barHide == BarHide.FLAG_HIDE_BAR) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (fitsSystemWindows) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
        View statusBarView = statusBarViewId == 0 ? null : activity.findViewById(statusBarViewId);
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = getStatusBarHeight(activity);
            statusBarView.setLayoutParams(params);
        }
    }

    /** Ends this bar's use with its activity; it holds nothing to release. */
    public void destroy() {
    }
}
