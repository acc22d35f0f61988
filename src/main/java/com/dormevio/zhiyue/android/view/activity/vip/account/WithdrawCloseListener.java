/*
 * Closes the withdraw screen through the activity's finish overload, passing 100, the same value
 * WithdrawFinishClickListener passes.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawCloseListener implements View.OnClickListener {
    final VipAccountWithdrawApplyActivity withdrawActivity;

    WithdrawCloseListener(final VipAccountWithdrawApplyActivity activity) {
        this.withdrawActivity = activity;
    }

    @Override
    public void onClick(
            View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike WithdrawCancelClickListener, which passes -1, this passes 100 to finish(int).
        this.withdrawActivity.finish(100);
        NBSEventTraceEngine.onClickEventExit();
    }
}
