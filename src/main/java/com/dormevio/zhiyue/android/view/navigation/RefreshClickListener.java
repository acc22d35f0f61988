/*
 * Starts a refresh of the feed list on tap, but only when the list is neither loading more nor
 * already refreshing. A tap during either state is ignored.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    RefreshClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!controller.feedAdapter.isLoading() && !controller.feedAdapter.isRefreshing()) {
            controller.feedAdapter.setRefreshing();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
