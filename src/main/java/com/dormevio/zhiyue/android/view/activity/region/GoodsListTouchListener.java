package com.dormevio.zhiyue.android.view.activity.region;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch on the goods list closes the filter view.
 */
class GoodsListTouchListener implements View.OnTouchListener {
    private final SecondGoodsListActivity activity;

    GoodsListTouchListener(SecondGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.filterView.hide();
        // Returning false leaves the event unconsumed, so the list itself still receives the touch.
        return false;
    }
}
