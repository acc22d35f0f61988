/*
 * Opens BalanceOfPromotionDailyListActivity on top of the promotion activity when its entry is
 * tapped.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DailyListClickListener implements View.OnClickListener {
    final BalanceOfPromotionActivity promotionActivity;

    DailyListClickListener(final BalanceOfPromotionActivity activity) {
        this.promotionActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The promotion activity is passed as the starting context, so it stays below the daily
        // list in the back stack.
        BalanceOfPromotionDailyListActivity.start(this.promotionActivity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
