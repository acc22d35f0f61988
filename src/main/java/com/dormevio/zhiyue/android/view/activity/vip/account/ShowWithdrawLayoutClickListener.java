/*
 * Puts the withdraw screen back to its form state by showing the form layout and hiding both the
 * success and fail layouts.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowWithdrawLayoutClickListener implements View.OnClickListener {
    final VipAccountWithdrawApplyActivity withdrawActivity;

    ShowWithdrawLayoutClickListener(final VipAccountWithdrawApplyActivity activity) {
        this.withdrawActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The three layouts are switched together so that exactly one shows. This handler is the
        // way back to the form from either result panel.
        this.withdrawActivity.findViewById(R.id.lay_withdraw).setVisibility(View.VISIBLE);
        this.withdrawActivity.findViewById(R.id.lay_withdraw_success).setVisibility(View.GONE);
        this.withdrawActivity.findViewById(R.id.lay_withdraw_fail).setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
