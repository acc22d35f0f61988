/*
 * Click listener that takes taps on the navigation area without acting on them. Setting it makes
 * the view clickable, so taps stop there instead of falling through; only the click-trace hooks
 * run.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MenuNavClickListener implements View.OnClickListener {

    final NavigationHolder owner;

    MenuNavClickListener(NavigationHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 只拦截点击，不做处理
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

}
