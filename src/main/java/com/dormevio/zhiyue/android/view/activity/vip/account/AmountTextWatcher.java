/*
 * Checks the typed withdrawal amount after each edit and switches the apply button and the warning
 * text to match, using the activity's amount field as the upper limit. Only afterTextChanged does
 * any work; the other two callbacks are empty.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.R;

class AmountTextWatcher implements TextWatcher {
    final VipAccountWithdrawApplyActivity withdrawActivity;

    AmountTextWatcher(final VipAccountWithdrawApplyActivity activity) {
        this.withdrawActivity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence c, final int i, final int j, final int k) {
    }

    @Override
    public void onTextChanged(final CharSequence c, final int i, final int j, final int k) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        final float parseFloat;
        try {
            // Parsing runs on the whole field on every edit. Text that is not a number, such as an
            // empty field after deleting everything, throws and lands in the catch.
            parseFloat = Float.valueOf(editable.toString());
        } catch (Exception ex) {
            // Unparseable text disables the button but hides the warning, so the warning appears
            // only when the amount is a number above the limit.
            this.withdrawActivity.findViewById(R.id.btn_apply).setEnabled(false);
            this.withdrawActivity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.GONE);
            return;
        }
        // An amount above the available balance disables the button and shows the warning
        if (parseFloat > this.withdrawActivity.amount) {
            this.withdrawActivity.findViewById(R.id.btn_apply).setEnabled(false);
            this.withdrawActivity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.VISIBLE);
        } else {
            this.withdrawActivity.findViewById(R.id.btn_apply).setEnabled(true);
            this.withdrawActivity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.GONE);
        }
    }
}
