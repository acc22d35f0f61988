/*
 * Runs when the user confirms the call dialog and dials the number stored under "tel" in the outer
 * listener's order data, reaching the activity through that listener's holder and adapter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallConfirmClickListener implements CuttDialogs.ClickCallback {
    final CallClickListener outer;

    CallConfirmClickListener(CallClickListener callClickListener) {
        this.outer = callClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The prefix turns the raw number into a dial URI, e.g. a tel value of 12345 becomes
        // "tel:12345".
        IntentUtils.dial(this.outer.holder.adapter.activity.getActivity(), "tel:" + ((String) this.outer.meta.getData().get("tel")));
        NBSEventTraceEngine.onClickEventExit();
    }

}
