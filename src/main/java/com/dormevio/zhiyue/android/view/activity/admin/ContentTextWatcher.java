/*
 * Copies the content input into the draft's post text after every change, so the draft holds the
 * latest text.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the draft's content in step with the input, so the draft saved on leaving holds it.
 */
class ContentTextWatcher implements TextWatcher {
    final TougaoAutoSaveActivity activity;

    ContentTextWatcher(TougaoAutoSaveActivity activity) {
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
        // While there is no draft, edits are not recorded. The next change still copies
        // everything, because the whole string is written each time.
        if (activity.draft != null) {
            activity.draft.setPostText(s.toString());
        }
    }
}
