/*
 * Click handler that hides a card by setting its root layout to GONE, so the card also stops
 * taking layout space.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.view.navigation.ArticleCardHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideViewClickListener implements View.OnClickListener {
    final ArticleCardHolder bubbleView;
    final FeedItemActionHelper owner;

    HideViewClickListener(FeedItemActionHelper owner, ArticleCardHolder bubbleView) {
        this.owner = owner;
        this.bubbleView = bubbleView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This listener never restores the card; showing it again needs a separate visibility
        // change.
        bubbleView.rootLayout.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
