/*
 * Keeps the last dialog it showed so dismiss can close it. Showing is skipped when the activity is
 * null or finishing, and dismiss does nothing before a dialog was shown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Base of the user centre's message dialogs: shows a title and text with a close button.
 */
public class VipDialog {

    final Activity activity;
    AlertDialog dialog;

    public VipDialog(Activity activity) {
        this.activity = activity;
    }

    void showMessage(String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The positive button has no listener, so pressing it only closes the dialog.
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
