/*
 * Opens the contact editor from TougaoActivity with request code 5 using start, without the flag
 * that startWithContact takes. It then hides the soft keyboard for the content and title fields.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenContactEditListener implements View.OnClickListener {
    final TougaoActivity activity;

    OpenContactEditListener(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TougaoContactEditActivity.start(activity.getActivity(), 5);
        // hideSoftInput takes one view per call, so each edit field is passed in turn.
        IntentUtils.hideSoftInput(activity.contentEdit, activity.getActivity(), true);
        IntentUtils.hideSoftInput(activity.titleEdit, activity.getActivity(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
