/*
 * Touch listener of a column list that hides the soft keyboard when a touch starts.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * A touch on the column list closes the soft keyboard; the list still gets the touch.
 */
public class ListTouchListener implements LoadMoreListView.TouchEventListener {
    final ClipListController controller;

    ListTouchListener(ClipListController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN hides the keyboard, so one gesture does it once instead of on every
        // move event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) controller.host.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(controller.listView.getWindowToken(), 0);
        }
        // false leaves the event unconsumed, so scrolling and clicks keep working.
        return false;
    }
}
