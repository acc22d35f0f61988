/*
 * Applies a choice from the price-or-free dialog to the fragment's draft and price label. The
 * choice is one of three: free, negotiable (price zero, no sale price) or a positive price
 * formatted to two decimals.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.PriceOrFreeDialog;

class FreeToggleListener implements PriceOrFreeDialog.FreeChangeListener {
    final SecondHandSaleTougaoFragment fragment;

    FreeToggleListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPriceOrFreeChanged(double price, boolean free) {
        if (free) {
            fragment.secondHandDraft.setFree(free);
            fragment.secondHandDraft.setSalePrice("0.00");
            fragment.priceText.setText(R.string.free);
        } else {
            fragment.secondHandDraft.setFree(free);
            // 如果是0的话，表示面议
            if (price == 0) {
                fragment.priceText.setText(R.string.negotiable);
                fragment.secondHandDraft.setSalePrice(null);
            } else if (price > 0 && price <= 99999999.99) {
                fragment.priceText.setText(StringUtils.formatTwoDecimals(price) + fragment.getString(R.string.pay_account_unit));
                fragment.secondHandDraft.setSalePrice(StringUtils.formatTwoDecimals(price));
            } else {
                // A negative price, or one above the bound, only shows a toast. The free flag has
                // already been cleared above, and the label and sale price keep their old values.
                ToastUtils.show(fragment.activity, "输入价格应在0~99999999.99之间");
            }
        }
    }
}
