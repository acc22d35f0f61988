/*
 * Key listener that dismisses the collection window on the back key.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key closes the column collection window.
 */
class DialogKeyListener implements View.OnKeyListener {
    final FixCollectionDialog dialog;

    DialogKeyListener(FixCollectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false, so they keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK)
            return false;
        dialog.dismiss();
        // Returning true consumes the back key, so it does nothing more than close the window.
        return true;
    }
}
