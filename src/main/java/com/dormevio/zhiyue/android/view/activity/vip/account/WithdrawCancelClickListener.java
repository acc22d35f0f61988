/*
 * Closes the withdraw screen through the activity's finish overload, passing -1; the close and
 * finish listeners pass 100 instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawCancelClickListener implements View.OnClickListener {
    final VipAccountWithdrawApplyActivity withdrawActivity;

    WithdrawCancelClickListener(final VipAccountWithdrawApplyActivity activity) {
        this.withdrawActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The value is handed straight to finish(int); this class does not interpret it.
        this.withdrawActivity.finish(-1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
