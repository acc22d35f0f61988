/*
 * Handles the score mall browser's close button. A click finishes the browser activity, between
 * trace enter and exit calls, whatever web history it holds.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreMallCloseListener implements View.OnClickListener {
    final ScoreMallBorwser browser;

    ScoreMallCloseListener(ScoreMallBorwser scoreMallBorwser) {
        this.browser = scoreMallBorwser;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.browser.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
