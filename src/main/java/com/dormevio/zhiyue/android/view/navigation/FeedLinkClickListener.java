/*
 * Dialog click callback that lets the controller handle the item's link, then opens the same link
 * with the default link handler on the controller's activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedLinkClickListener implements CuttDialogs.ClickCallback {
    final DistrictMenuWithFeedController controller;
    final MixFeedItemBvo item;

    FeedLinkClickListener(DistrictMenuWithFeedController controller, MixFeedItemBvo item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // handleLink runs before the default open, so whatever it changes on the controller is
        // already in place when the link opens. Both calls receive the same item link.
        controller.handleLink(item.getLink());
        LinkHandler.openLinkDefault(controller.getActivity(), item.getLink());
        NBSEventTraceEngine.onClickEventExit();
    }
}
