/*
 * Closes the daily list activity when its back or close control is tapped, returning to whatever
 * screen started it.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DailyListFinishClickListener implements View.OnClickListener {
    final BalanceOfPromotionDailyListActivity dailyListActivity;

    DailyListFinishClickListener(final BalanceOfPromotionDailyListActivity activity) {
        this.dailyListActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Plain finish, with no result set, so the caller gets no result data.
        this.dailyListActivity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
