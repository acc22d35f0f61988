/*
 * Click handler for the close icon of a dynamic feed row. It passes the bound feed item to the
 * row's feed listener through onFeedBind, wrapped in the click-trace enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DynamicFeedCloseListener implements View.OnClickListener {

    final DynamicFeedViewHolder holder;
    final FeedItemActionHelper.FeedItemListener callback;
    final MixFeedItemBvo item;

    DynamicFeedCloseListener(DynamicFeedViewHolder holder, FeedItemActionHelper.FeedItemListener callback, MixFeedItemBvo item) {
        this.holder = holder;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the callback so the whole click is traced; new work
        // belongs between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.onFeedBind(item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
