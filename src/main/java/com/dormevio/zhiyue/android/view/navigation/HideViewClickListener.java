/*
 * Click handler that hides the owning FeedItemView's root layout with View.GONE, so the item also
 * stops taking space in its parent. Nothing in this class makes it visible again.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideViewClickListener implements View.OnClickListener {

    final FeedItemView owner;

    HideViewClickListener(FeedItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.rootLayout.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }

}
