/*
 * Back key handler for a FullScreenDialogFragment's dialog: back dismisses the fragment and is
 * consumed with true, while other keys return false and get normal handling. The dialog argument
 * is not kept.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the dialog fragment.
 */
class DismissKeyListener implements DialogInterface.OnKeyListener {
    final FullScreenDialogFragment fragment;

    DismissKeyListener(FullScreenDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        fragment.dismiss();
        return true;
    }
}
