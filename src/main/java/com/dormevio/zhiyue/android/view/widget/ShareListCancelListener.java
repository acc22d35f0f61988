/*
 * Click listener set on the cancel button of the list share dialog; a click closes the dialog it
 * holds.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ShareListCancelListener implements View.OnClickListener {
    final Dialog dialog;

    ShareListCancelListener(Dialog dialog) {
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
