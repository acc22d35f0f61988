/*
 * Asks the input method manager to show the soft keyboard for the description field when the timer
 * runs the task.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the soft keyboard on the description once the screen has settled.
 */
class FocusRequestTask extends TimerTask {
    final EditJobDescribeActivity activity;

    FocusRequestTask(EditJobDescribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 passes no extra options with the request to show the keyboard.
        imm.showSoftInput(activity.desEditText, 0);
    }
}
