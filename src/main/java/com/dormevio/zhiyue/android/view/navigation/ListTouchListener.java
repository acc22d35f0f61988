/*
 * Touch listener for the controller's load-more list that hides the soft keyboard on a finger-down
 * while some view of the activity has focus.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * A touch on the home feed closes the soft keyboard; the list still gets the touch.
 */
class ListTouchListener implements LoadMoreListView.TouchEventListener {
    final DistrictMenuWithFeedController controller;

    ListTouchListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN acts, so one gesture hides the keyboard at most once. With no focused
        // view there is no window token to pass, so nothing is done.
        if (event.getAction() == MotionEvent.ACTION_DOWN && controller.getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) controller.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(controller.getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and takes clicks.
        return false;
    }
}
