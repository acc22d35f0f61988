/*
 * Dialog button callback that starts the user-ad delete task and wires DeleteUserCallback to
 * receive its outcome.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteUserClickListener implements CuttDialogs.ClickCallback {

    final UserProfileView profile;

    DeleteUserClickListener(final UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Task and callback both get this listener and reach the profile view through it; the
        // callback is set before execute() so it is in place when the task reports.
        new DeleteUserTask(this)
                .setCallback(new DeleteUserCallback(this))
                .execute();
        NBSEventTraceEngine.onClickEventExit();
    }
}
