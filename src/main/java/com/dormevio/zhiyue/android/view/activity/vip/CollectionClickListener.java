/*
 * Click listener that bindAndShowContent attaches to the my-collection entry. It delegates to the
 * controller's openMyCollection, which starts MyCollectionActivity, between the instrumentation
 * engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CollectionClickListener implements View.OnClickListener {
    final VipCenterController controller;

    CollectionClickListener(VipCenterController owner) {
        controller = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        controller.openMyCollection();
        NBSEventTraceEngine.onClickEventExit();
    }
}
