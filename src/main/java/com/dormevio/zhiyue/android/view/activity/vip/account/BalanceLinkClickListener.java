/*
 * Opens, in the in-app browser, the URL that the adapter's map holds under this row's key,
 * launched from the promotion activity with an empty title.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

@NBSInstrumented
class BalanceLinkClickListener implements View.OnClickListener {
    final BalanceOfPromotionActivity.BalancePromotionLinkAdapter adapter;
    final Map map;
    final String key;

    BalanceLinkClickListener(final BalanceOfPromotionActivity.BalancePromotionLinkAdapter adapter, final Map map, final String key) {
        this.adapter = adapter;
        this.map = map;
        this.key = key;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The lookup happens at click time on the stored map reference, so later changes to that
        // map are seen. The value is cast to String, so any other value type fails here.
        SimpleBorwser.start(this.adapter.promotionActivity, "", (String) this.map.get(this.key));
        NBSEventTraceEngine.onClickEventExit();
    }
}
