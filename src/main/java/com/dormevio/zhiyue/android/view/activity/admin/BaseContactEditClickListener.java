/*
 * Opens the contact editor from a click in BaseTougaoActivity, passing false and request code 5.
 * The call sits between the NBSEventTraceEngine enter and exit calls used for click tracing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BaseContactEditClickListener implements android.view.View.OnClickListener {
    BaseContactEditClickListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The checked listeners pass true to this call when no phone is stored; this path passes
        // false.
        TougaoContactEditActivity.startWithContact(activity.getActivity(), false, 5);
        NBSEventTraceEngine.onClickEventExit();
    }

    final BaseTougaoActivity activity;
}
