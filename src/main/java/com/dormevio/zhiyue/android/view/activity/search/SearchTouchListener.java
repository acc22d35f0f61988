/*
 * Closes the search box's keyboard on any touch of the view this listener is attached to.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the screen outside the box hides the keyboard; the touch goes on as usual.
 */
class SearchTouchListener implements View.OnTouchListener {
    final NewSearchActivity activity;

    SearchTouchListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so taps and scrolls still reach the view.
        return false;
    }
}
