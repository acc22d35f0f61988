/*
 * Opens the search screen on tap in the same way as SearchClickListener: an empty first argument,
 * the search tip from the user settings, and no transition animation.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchEntryClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    SearchEntryClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SquareSearchActivity.start(controller
                .getActivity(), "", controller.userSettings.getSearchTip());
        // Must follow the start call so that both zero animations apply to this launch.
        controller.getActivity().overridePendingTransition(0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
