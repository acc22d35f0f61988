/*
 * Text watcher of the telephone field that shows or hides the clear icon after each edit.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear icon shows only while a telephone number is typed.
 */
class TelephoneWatcher implements TextWatcher {
    final PostaJobActivity activity;

    TelephoneWatcher(PostaJobActivity activity) {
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
        // GONE rather than INVISIBLE, so an empty field gives the icon's space back to the layout;
        // typing one digit brings the icon back.
        activity.telephoneCloseIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
