/*
 * Opens a release-screen link in the in-app browser, using the link's key as the page title and
 * the map's value for that key as the URL.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

@NBSInstrumented
class ReleaseLinkClickListener implements View.OnClickListener {
    final BalanceOfPromotionRelaseActivity.ReleasePromotionLinkAdapter adapter;
    final String key;
    final Map links;

    ReleaseLinkClickListener(final BalanceOfPromotionRelaseActivity.ReleasePromotionLinkAdapter adapter, final String key, final Map links) {
        this.adapter = adapter;
        this.key = key;
        this.links = links;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike BalanceLinkClickListener, which passes an empty title, this passes the key as the
        // title. The lookup and String cast happen at click time on the stored map reference.
        SimpleBorwser.start(this.adapter.releaseActivity, this.key, (String) this.links.get(this.key));
        NBSEventTraceEngine.onClickEventExit();
    }
}
