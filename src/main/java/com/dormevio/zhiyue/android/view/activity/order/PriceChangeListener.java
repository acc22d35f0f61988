/*
 * Keeps no state of its own. Each click builds a fresh StockBuyClickListener on the stored
 * activity and passes the clicked view straight through.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

/**
 * Buy action of the product panel: the same count dialog as the stock buy button.
 */
class PriceChangeListener implements View.OnClickListener {

    final OrderProductDetailInfoActivity activity;

    PriceChangeListener(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new StockBuyClickListener(activity).onClick(v);
    }
}
