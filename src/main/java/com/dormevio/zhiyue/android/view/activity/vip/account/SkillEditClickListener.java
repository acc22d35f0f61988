/*
 * Dialog callback that hands the skill text, captured when the dialog was built, to the skills
 * screen's returnJobResult.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SkillEditClickListener implements CuttDialogs.ClickCallback {
    final WhatICanDoActivity whatICanDoActivity;
    /**
     * The text is fixed at construction, so later edits on the screen do not change what this
     * callback returns.
     */
    final String skillText;
    SkillEditClickListener(final WhatICanDoActivity activity, final String skillText) {
        this.whatICanDoActivity = activity;
        this.skillText = skillText;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Same call that SkillUpdateCallback makes when its show flag is false.
        this.whatICanDoActivity.returnJobResult(this.skillText);
        NBSEventTraceEngine.onClickEventExit();
    }
}
