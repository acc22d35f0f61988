/*
 * Dialog key listener that consumes the back key by dismissing the held dialog and lets every
 * other key pass by returning false.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the dialog.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    final Dialog dialog;

    DialogKeyListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        // Only the key code is tested, so both the down and the up event of back trigger dismiss.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dialog.dismiss();
        return true;
    }
}
