/*
 * Closes the release activity when its back or close control is tapped, with no result set.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReleaseFinishClickListener implements View.OnClickListener {
    final BalanceOfPromotionRelaseActivity releaseActivity;

    ReleaseFinishClickListener(final BalanceOfPromotionRelaseActivity activity) {
        this.releaseActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Plain finish returns to the promotion balance screen if that screen started this one.
        this.releaseActivity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
