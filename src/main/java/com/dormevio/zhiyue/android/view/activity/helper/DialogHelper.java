/*
 * Shows an alert with only an OK button at once and returns it, so the caller can dismiss it
 * later.
 */
package com.dormevio.zhiyue.android.view.activity.helper;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A plain notice dialog with a title, an optional message and an OK button.
 */
public class DialogHelper {

    /**
     * The message comes before the title in the parameter order, and a null message shows only the
     * title.
     */
    public static AlertDialog show(Activity activity, String message, String title) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
