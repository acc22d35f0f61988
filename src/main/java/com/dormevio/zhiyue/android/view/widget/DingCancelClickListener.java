/*
 * Cancel-button listener for the member ding dialog that reports false to the fragment's result
 * listener, if one is set, and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DingCancelClickListener implements View.OnClickListener {
    final MemberDingDialogFragment fragment;
    final Dialog dialog;

    DingCancelClickListener(MemberDingDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (fragment.listener != null) {
            fragment.listener.onResult(false);
        }
        // The dismiss runs even when no listener is set, so the dialog closes on every cancel
        // click.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
