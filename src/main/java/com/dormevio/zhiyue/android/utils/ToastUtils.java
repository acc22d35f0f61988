/*
 * Short toast helpers, and canned error and hint messages from string resources.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;

/**
 * Short toasts shown by the screens.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the toast at the given gravity and offsets.
     */
    public static void show(Context context, String text, int gravity, int x, int y) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Gravity and the x and y offsets are set before show(), because they are read when the
        // toast is displayed.
        toast.setGravity(gravity, x, y);
        toast.show();
    }

    /**
     * Shows the exception's message, or a generic error when it has none.
     */
    public static void showError(Context context, Exception e) {
        // A null exception also falls through to the generic message.
        if (e != null && StringUtils.isNotBlank(e.getMessage())) {
            show(context, e.getMessage());
        } else {
            show(context, R.string.error_unknown);
        }
    }

    public static void showNetworkError(Context context) {
        show(context, R.string.error_network_disable);
    }

    public static void showLoadFailed(Context context) {
        show(context, R.string.error_query_data_failed);
    }

    public static void showExitHint(Context context) {
        show(context, R.string.toast_exit_hint);
    }
}
