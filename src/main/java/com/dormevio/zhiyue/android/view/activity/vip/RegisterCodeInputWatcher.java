/*
 * Text watcher on the code field that, after every edit, shows either the active verify button or
 * its disabled twin, exactly one of the two at a time.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Enables the verify button once a code has been typed.
 */
class RegisterCodeInputWatcher implements TextWatcher {

    final UserRegisterFragment fragment;

    RegisterCodeInputWatcher(UserRegisterFragment owner) {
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
        // The text is trimmed first, so a code of only spaces, such as "  ", counts as empty and
        // keeps the disabled button.
        boolean filled = s.toString().trim().length() > 0;
        fragment.sendVerifyButton.setVisibility(filled ? View.VISIBLE : View.GONE);
        fragment.sendVerifyButtonDisabled.setVisibility(filled ? View.GONE : View.VISIBLE);
    }
}
