/*
 * Hides the call dialog window's navigation bar again whenever a visibility change reports it
 * shown.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * Hides the navigation bar again whenever it comes back while the call dialog shows.
 */
class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final CallDialog dialog;

    SystemUiListener(CallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Tests a single bit. If SYSTEM_UI_FLAG_HIDE_NAVIGATION is clear, for example visibility
        // 0, the flag is set again. When there is no dialog, nothing happens.
        if (dialog.getDialog() != null && (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
            dialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
