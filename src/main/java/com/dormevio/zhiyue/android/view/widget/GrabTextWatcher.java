/*
 * Text watcher that trims the amount field to at most two digits after the decimal point right
 * after each edit.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed red-packet amount to two decimal places.
 */
class GrabTextWatcher implements TextWatcher {
    final GrabEditText view;

    GrabTextWatcher(GrabEditText view) {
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
        int dot = s.toString().indexOf('.');
        // s.length() - dot counts the dot plus the digits after it, so more than 3 means a third
        // decimal: in "12.345" dot is 2 and length 6, and delete(5, 6) leaves "12.34". The delete
        // calls this watcher again, and that pass finds two decimals and stops.
        if (dot >= 0 && s.length() - dot > 3) {
            s.delete(dot + 3, s.length());
        }
    }
}
