/*
 * Dialog callback that makes the skills screen's submit button clickable again, undoing the lock
 * that BindPhoneClickListener sets before it binds or submits.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EnableClickClickListener implements CuttDialogs.ClickCallback {
    final WhatICanDoActivity whatICanDoActivity;

    EnableClickClickListener(final WhatICanDoActivity activity) {
        this.whatICanDoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without this, dismissing the dialog this way would leave submit locked until
        // SkillUpdateCallback runs.
        this.whatICanDoActivity.submitButton.setClickable(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
