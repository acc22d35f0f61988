/*
 * Dialog callback that passes a captured skill text and show flag to the skills screen's saveDesc
 * when confirmed.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SkillTextClickListener implements CuttDialogs.ClickCallback {
    final WhatICanDoActivity whatICanDoActivity;
    final String skillText;
    /**
     * Kept only to pass through to saveDesc; this class never reads it.
     */
    final boolean show;

    SkillTextClickListener(final WhatICanDoActivity activity, final String skillText, final boolean show) {
        this.whatICanDoActivity = activity;
        this.skillText = skillText;
        this.show = show;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both values are fixed at construction, so the dialog saves exactly the text it was shown
        // with.
        this.whatICanDoActivity.saveDesc(this.skillText, this.show);
        NBSEventTraceEngine.onClickEventExit();
    }
}
