/*
 * Dismisses the share success dialog on click, with the tracing engine's enter and exit calls
 * around the dismissal.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissOnClickListener2 implements View.OnClickListener {
    final ShareSuccessDialog dialog;

    DismissOnClickListener2(ShareSuccessDialog shareSuccessDialog) {
        this.dialog = shareSuccessDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
