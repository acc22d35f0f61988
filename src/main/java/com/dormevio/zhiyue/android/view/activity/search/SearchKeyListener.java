/*
 * Turns the Enter key in the search box into a click on the activity's search button, by calling
 * the activity's click handler directly.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the search box searches for the typed text, as the search button does.
 */
class SearchKeyListener implements View.OnKeyListener {
    final NewSearchActivity activity;

    SearchKeyListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up acts, so one press searches once. Other keys, and the key-down, return
        // false and get their normal handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.onClick(activity.searchButton);
            return true;
        }
        return false;
    }
}
