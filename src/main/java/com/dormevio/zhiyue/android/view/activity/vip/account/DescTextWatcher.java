/*
 * After each edit, sets WhatICanDoActivity's counter view to the current length over 15.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "n/15" counter of the job signature in step with the text.
 */
class DescTextWatcher implements TextWatcher {

    final WhatICanDoActivity activity;

    DescTextWatcher(WhatICanDoActivity activity) {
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
        // Uses the whole text length, so 7 characters show "7/15". The 15 is only displayed and is
        // not enforced here.
        activity.descCountView.setText(s.length() + "/15");
    }
}
