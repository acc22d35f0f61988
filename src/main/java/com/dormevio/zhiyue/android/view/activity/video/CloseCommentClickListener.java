/*
 * Click handler that dismisses the comment input on the video detail screen: it hides the soft
 * keyboard, hides the input mask and then tells the activity the input closed.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseCommentClickListener implements View.OnClickListener  {

    final VideoDetailActivity activity;

    CloseCommentClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        IntentUtils.hideSoftInput(activity);
        activity.inputMask.setVisibility(View.GONE);
        // The activity runs its own cleanup for the closed input only after the keyboard and mask
        // are already hidden.
        activity.onInputClosed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
