/*
 * Reacts once per edit, after the text has changed, switching the screen between the history view
 * and the tips view.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typed text shows the delete button and asks for search tips in place of the history; an empty
 * box brings the history back.
 */
class SearchTextWatcher implements TextWatcher {
    final NewSearchActivity activity;

    SearchTextWatcher(NewSearchActivity activity) {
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
        // The text is trimmed, so a box holding only spaces counts as empty: no delete button,
        // history shown, no tip request.
        boolean empty = s.toString().trim().isEmpty();
        activity.deleteButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        // History and tips are never shown together; each edit sets one VISIBLE and the other
        // GONE.
        activity.historyRootLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.hotkeyRootLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            // Only typed text schedules a tip request; clearing the box schedules none.
            activity.scheduleSearchTip();
        }
    }
}
