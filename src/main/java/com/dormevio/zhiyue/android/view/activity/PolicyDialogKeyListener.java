/*
 * Key listener for the privacy-policy dialog that consumes back key events.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Blocks the back key on the privacy-policy dialog, so only its buttons close it.
 */
class PolicyDialogKeyListener implements DialogInterface.OnKeyListener {
    final SplashActivityBase activity;

    PolicyDialogKeyListener(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True for both the press and the release of back, so the dialog never acts on it; other
        // keys return false and are handled as usual.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
