/*
 * Forwards a tap on the new-post control to the navigator's openNewPost, wrapped in the
 * NetworkBench click trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NewPostClickListener implements View.OnClickListener {

    final MainMenuController controller;

    NewPostClickListener(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        controller.callback.openNewPost();
        NBSEventTraceEngine.onClickEventExit();
    }
}
