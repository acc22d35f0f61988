/*
 * Updates the counter text after every edit of the description, with the current character count.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the length of the description as it is typed.
 */
class DesTextWatcher implements TextWatcher {
    final EditJobDescribeActivity activity;

    DesTextWatcher(EditJobDescribeActivity activity) {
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
        // Shows the whole text's length after each change; for example, typing "abc" shows "3",
        // and clearing the text shows "0".
        activity.numText.setText(String.valueOf(s.length()));
    }
}
