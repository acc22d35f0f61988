/*
 * Wraps another click listener so that its click runs between the trace engine's enter and exit
 * calls; a null inner listener still produces the enter and exit pair, and nothing else happens.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChainedClickListener implements View.OnClickListener {
    final View.OnClickListener listener;
    final SecondHandAdapter adapter;

    ChainedClickListener(SecondHandAdapter secondHandAdapter, View.OnClickListener onClickListener) {
        this.adapter = secondHandAdapter;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (this.listener != null) {
            this.listener.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
