/*
 * Handles the submit tap on the skills screen. It locks the submit button, then either sends an
 * unbound user to phone binding with 300 or goes straight to submitDesc.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements View.OnClickListener {
    final WhatICanDoActivity whatICanDoActivity;

    BindPhoneClickListener(final WhatICanDoActivity activity) {
        this.whatICanDoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Locking comes first so repeat taps do nothing while binding or submitting runs.
        // EnableClickClickListener and SkillUpdateCallback set the button clickable again.
        this.whatICanDoActivity.submitButton.setClickable(false);
        if (!this.whatICanDoActivity.isBound) {
            VipBindPhoneActivity.startForResult(this.whatICanDoActivity, 300, "", "bind");
        } else {
            this.whatICanDoActivity.submitDesc();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
