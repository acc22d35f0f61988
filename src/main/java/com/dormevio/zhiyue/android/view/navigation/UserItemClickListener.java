/*
 * Routes a tap on the user area by login state: anonymous users go to login and signed-in users go
 * to their user center.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserItemClickListener implements View.OnClickListener {

    final MainMenuController controller;

    UserItemClickListener(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Anonymity is read from the model at tap time, not when the listener was made, so a later
        // login changes where the tap leads.
        boolean anonymous = controller.isUserAnonymous();
        if (anonymous) {
            controller.callback.openLogin();
        } else {
            controller.callback.openUserCenter(null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
