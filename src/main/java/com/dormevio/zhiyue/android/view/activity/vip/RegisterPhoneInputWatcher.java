/*
 * Watches the phone field and swaps between two send layouts on every edit, reading the static
 * countdown counter that UserRegisterFragment shares with its timer.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send-code button only for an 11-digit phone number, the greyed one otherwise.
 */
class RegisterPhoneInputWatcher implements TextWatcher {

    final UserRegisterFragment fragment;

    RegisterPhoneInputWatcher(UserRegisterFragment owner) {
        fragment = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A running countdown keeps its own layout until it ends.
        if (UserRegisterFragment.waitSeconds > 0) {
            return;
        }
        // trim only drops outer spaces, so " 12345678901 " counts as 11 and shows the send layout,
        // while a 10- or 12-character entry shows the greyed one.
        boolean valid = s.toString().trim().length() == 11;
        fragment.sendLayout.setVisibility(valid ? View.VISIBLE : View.GONE);
        fragment.unsendLayout.setVisibility(valid ? View.GONE : View.VISIBLE);
    }
}
