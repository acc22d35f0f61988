/*
 * Click handler that sets result code 1 on the given activity and then finishes it. The tracing
 * engine's enter and exit calls wrap this work.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseActivityClickListener implements View.OnClickListener {
    final MessageAdapter.MessageItemViewHolder owner;
    final Activity activity;

    CloseActivityClickListener(MessageAdapter.MessageItemViewHolder owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result is set before finish() so that a caller that started this activity for a
        // result receives code 1.
        this.activity.setResult(1);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
