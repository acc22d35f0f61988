/*
 * Dialog key listener that consumes every back-key event, down and up alike, so back never closes
 * the dialog, while other keys pass on.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows the back key, so that only the dialog's buttons close it.
 */
class KeyBlockListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
