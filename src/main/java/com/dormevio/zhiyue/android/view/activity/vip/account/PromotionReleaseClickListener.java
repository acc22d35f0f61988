/*
 * Opens BalanceOfPromotionRelaseActivity from the promotion balance screen when its entry is
 * tapped.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PromotionReleaseClickListener implements View.OnClickListener {
    final BalanceOfPromotionActivity promotionActivity;

    PromotionReleaseClickListener(final BalanceOfPromotionActivity activity) {
        this.promotionActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The promotion activity is the starting context, so it stays below the release screen.
        BalanceOfPromotionRelaseActivity.start(this.promotionActivity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
