/*
 * Click handler that hides the soft keyboard and then the activity's comment popup, wrapped in the
 * trace engine's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClosePopupListener implements View.OnClickListener {
    final VideoListShowActivity activity;

    ClosePopupListener(VideoListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        IntentUtils.hideSoftInput(activity);
        // popupView stays null until VideoActionCallbackRegistryImpl.clearCallbacks first builds
        // it, so before that only the keyboard is hidden.
        if (activity.popupView != null) {
            activity.popupView.hide();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
