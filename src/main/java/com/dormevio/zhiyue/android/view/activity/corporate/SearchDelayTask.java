/*
 * Timer task that shows the soft keyboard for the company name field of the name picker activity.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the soft keyboard on the name field once the screen has settled.
 */
class SearchDelayTask extends TimerTask {
    final CorporateNameSelectActivity activity;

    SearchDelayTask(CorporateNameSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // run is called on the Timer's own thread, not the main thread, and the show request
        // passes no flags.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.searchEditText, 0);
    }
}
