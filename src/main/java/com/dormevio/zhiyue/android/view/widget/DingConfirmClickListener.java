/*
 * Confirm-button listener for the member ding dialog that reports true to the fragment's result
 * listener, if one is set, and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DingConfirmClickListener implements View.OnClickListener {
    final MemberDingDialogFragment fragment;
    final Dialog dialog;

    DingConfirmClickListener(MemberDingDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is optional; when it is null, only the callback is skipped and the dismiss
        // below still runs.
        if (fragment.listener != null) {
            fragment.listener.onResult(true);
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
