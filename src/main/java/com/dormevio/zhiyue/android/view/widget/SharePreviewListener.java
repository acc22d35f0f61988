/*
 * Click listener set on the preview area of the grid share dialog; a click closes the dialog it
 * holds.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SharePreviewListener implements View.OnClickListener {
    final Dialog dialog;

    SharePreviewListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dismissal sits between the trace enter and exit calls, which must stay paired.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
