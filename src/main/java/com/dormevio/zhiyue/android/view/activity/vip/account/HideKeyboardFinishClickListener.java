/*
 * Closes the skills screen when its back control is tapped, hiding the soft keyboard first.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideKeyboardFinishClickListener implements View.OnClickListener {
    final WhatICanDoActivity whatICanDoActivity;

    HideKeyboardFinishClickListener(final WhatICanDoActivity activity) {
        this.whatICanDoActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Runs before finish so the keyboard is dismissed while the activity's window is still
        // showing, rather than after it is torn down.
        IntentUtils.hideSoftInput(this.whatICanDoActivity);
        this.whatICanDoActivity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
