/*
 * Opens the search screen on tap with an empty first argument and the search tip from the
 * controller's user settings. It then turns off the transition animation, so the screen switches
 * at once.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    SearchClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SquareSearchActivity.start(
                controller.getActivity(), "", controller.userSettings.getSearchTip());
        // Zero for both the enter and exit animation means none is played, and this call must come
        // right after the start to affect that launch.
        controller.getActivity().overridePendingTransition(
                0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
