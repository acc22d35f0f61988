/*
 * Forwards a tap on the settings control to the navigator's openSettings, wrapped in the
 * NetworkBench click trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingsClickListener implements View.OnClickListener {

    final MainMenuController controller;

    SettingsClickListener(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        controller.callback.openSettings();
        NBSEventTraceEngine.onClickEventExit();
    }
}
