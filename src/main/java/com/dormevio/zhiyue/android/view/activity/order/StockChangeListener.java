/*
 * Click listener that forwards each click to a new StockBuyClickListener for the same activity, so
 * that class decides what a buy click does.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

/**
 * Buy button of a normal product: opens the count dialog when there is stock.
 */
class StockChangeListener implements View.OnClickListener {

    final OrderProductDetailInfoActivity activity;

    StockChangeListener(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new StockBuyClickListener(activity).onClick(v);
    }
}
