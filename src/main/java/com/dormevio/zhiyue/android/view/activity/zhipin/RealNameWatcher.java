/*
 * Text watcher that writes the name field's current length into the counter view after each edit.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts the characters of the typed name.
 */
class RealNameWatcher implements TextWatcher {
    final PostaJobActivity activity;

    RealNameWatcher(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count is the Editable's length in chars, spaces included: "张 三" shows 3 and an
        // emptied field shows 0.
        activity.realNameCountView.setText(String.valueOf(s.length()));
    }
}
