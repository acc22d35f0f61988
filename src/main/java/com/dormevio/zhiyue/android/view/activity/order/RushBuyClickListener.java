/*
 * Click listener that only shows the rush_buy_closed toast through the detail activity; it starts
 * no purchase and changes no state.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * Action button of a closed rush sale: tells the user the sale is over.
 */
class RushBuyClickListener implements View.OnClickListener {

    final OrderProductDetailInfoActivity activity;

    RushBuyClickListener(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShortToastRes(R.string.rush_buy_closed);
    }
}
