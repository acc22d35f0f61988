/*
 * Ends the withdraw flow through the activity's finish overload, passing 100, the same value as
 * WithdrawCloseListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawFinishClickListener implements View.OnClickListener {
    final VipAccountWithdrawApplyActivity withdrawActivity;

    WithdrawFinishClickListener(final VipAccountWithdrawApplyActivity activity) {
        this.withdrawActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes 100 to finish(int), unlike the -1 from WithdrawCancelClickListener.
        this.withdrawActivity.finish(100);
        NBSEventTraceEngine.onClickEventExit();
    }
}
