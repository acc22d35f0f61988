/*
 * Click handler for the OK button in ExactPushActivity. When no categories are chosen it shows a
 * toast asking for one; otherwise it calls submit. Both paths call the trace exit hook before
 * leaving.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {
    final ExactPushActivity activity;

    SubmitClickListener(ExactPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        List<CategoryItemBean> list = activity.categoryAdapter.getData();
        // A null list counts the same as an empty one.
        if (list == null || list.size() == 0) {
            ToastUtils.show(activity, "请在下方选择期望职位");
            // The exit hook is also called before this early return, so every enter call is
            // matched by an exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
