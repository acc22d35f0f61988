/*
 * Click listener bound to one list position that forwards to the controller's onItemClick between
 * the trace engine's enter and exit calls. The position is fixed at construction and is never
 * updated.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PositionClickListener implements View.OnClickListener {
    final SecondHandAdapter adapter;
    final int position;

    PositionClickListener(SecondHandAdapter secondHandAdapter, int position) {
        this.adapter = secondHandAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.adapter.controller.onItemClick(this.position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
