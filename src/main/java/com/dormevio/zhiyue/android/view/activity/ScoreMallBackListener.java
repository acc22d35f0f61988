/*
 * Handles the score mall browser's back button. Each click moves the browser's web view back one
 * page, between trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreMallBackListener implements View.OnClickListener {
    final ScoreMallBorwser browser;

    ScoreMallBackListener(ScoreMallBorwser scoreMallBorwser) {
        this.browser = scoreMallBorwser;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.browser.webView.goBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
