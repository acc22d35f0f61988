/*
 * Handles the withdraw screen's confirm tap. It parses the entered amount into the activity's
 * withdrawAmount, then opens the phone-verification screen for 101 with that amount as a string.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneCashActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyPhoneClickListener implements View.OnClickListener {
    final VipAccountWithdrawApplyActivity withdrawActivity;

    VerifyPhoneClickListener(final VipAccountWithdrawApplyActivity activity) {
        this.withdrawActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The parsed value is stored on the activity before the check, so a zero or negative
        // amount still overwrites any earlier amount.
        withdrawActivity.withdrawAmount = withdrawActivity.parseWithdrawAmount();
        // Zero or below stops here with no navigation. The exit trace is called before returning
        // so that every enter call has a matching exit.
        if (withdrawActivity.withdrawAmount <= 0) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ShopAccountVerifyPhoneCashActivity.startForResult(withdrawActivity.getActivity(), 101, String.valueOf(withdrawActivity.withdrawAmount));
        NBSEventTraceEngine.onClickEventExit();
    }
}
