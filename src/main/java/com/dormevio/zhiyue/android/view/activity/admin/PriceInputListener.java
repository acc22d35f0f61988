/*
 * Accepts a price from the price input dialog for the sale activity. Values from 0 to 9999999
 * inclusive are formatted to two decimals for both the label and the draft; other values only show
 * a message.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.PriceInputDialog;

class PriceInputListener implements PriceInputDialog.PriceChangeListener {
    final SecondHandSaleTougaoActivity activity;

    PriceInputListener(SecondHandSaleTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceInput(double price) {
        if (price >= 0 && price <= 9999999) {
            double cutPrice = price;
            activity.priceText.setText(StringUtils.formatTwoDecimals(cutPrice));
            activity.secondHandDraft.setSalePrice(StringUtils.formatTwoDecimals(cutPrice));
        } else {
            // Out-of-range input leaves the label and the draft's sale price as they were.
            activity.showMessage("输入价格应在0~9999999之间");
        }
    }
}
