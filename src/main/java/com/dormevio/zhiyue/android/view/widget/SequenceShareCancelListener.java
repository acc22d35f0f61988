/*
 * Click listener that closes the dialog it holds; it is set on the cancel button of the notice
 * form of the share dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SequenceShareCancelListener implements View.OnClickListener {
    final Dialog dialog;

    SequenceShareCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dismissal sits between the trace enter and exit calls. Keep any added work between
        // them so each enter keeps its exit.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
