/*
 * Text watcher that updates the post counter view with the field's length after every change,
 * deletions included.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts the characters of the typed post.
 */
class RealPostWatcher implements TextWatcher {
    final PostaJobActivity activity;

    RealPostWatcher(PostaJobActivity activity) {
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
        // Counts chars, not words: typing "厨师长" shows 3, and clearing the field shows 0.
        activity.realPostCountView.setText(String.valueOf(s.length()));
    }
}
