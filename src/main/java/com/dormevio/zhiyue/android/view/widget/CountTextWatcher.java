/*
 * Watches the stepper's text field; every edit is parsed and checked against maxCount through the
 * view's checkCount.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Takes a typed count: over the limit it is set back to the limit, otherwise it becomes the
 * count and is reported.
 */
class CountTextWatcher implements TextWatcher {
    final IncreaseDecreaseCountView view;

    CountTextWatcher(IncreaseDecreaseCountView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field counts as 0. Integer.parseInt throws NumberFormatException on text that
        // is not digits or is outside the int range, so the field must only accept digits.
        int count = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
        if (!view.checkCount(count, view.maxCount)) {
            // Example: with a max of 5, typing 8 sets the count to 5 and returns without reporting
            // 8.
            view.setCount(view.maxCount);
            return;
        }
        view.updateCount(count);
        if (view.countChangeListener != null) {
            // The listener receives the text as typed, not the parsed number, so "007" arrives as
            // "007".
            view.countChangeListener.onCountChanged(s.toString());
        }
    }
}
