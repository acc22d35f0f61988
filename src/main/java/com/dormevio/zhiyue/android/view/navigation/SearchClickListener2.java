/*
 * Opens the square search screen from a tap, with an empty query and the search tip from the user
 * settings, then turns off the activity transition.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener2 implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    SearchClickListener2(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SquareSearchActivity.start(controller.getActivity(), "", controller.userSettings.getSearchTip());
        // Passing 0 for both animations right after the start call makes the search screen appear
        // without a transition animation.
        controller.getActivity().overridePendingTransition(0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
