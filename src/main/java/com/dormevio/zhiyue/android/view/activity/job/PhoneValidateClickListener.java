/*
 * Validates the first step of the resume form and moves on to step two. It hides the keyboard and
 * checks the name, then checks the formatted phone for blank and valid. Each failure shows a
 * message and stops. On success it swaps the step panels and sends a next-step tracking event.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneValidateClickListener implements View.OnClickListener {

    final ModifyJobSummary summary;

    PhoneValidateClickListener(ModifyJobSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 隐藏键盘
        IntentUtils.hideSoftInput(summary);
        if (StringUtils.isBlank(summary.nameEdit.getText().toString())) {
            summary.showMessage("请填写姓名");
            // The exit call is repeated before each early return so every trace enter is matched
            // by an exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The phone is formatted once, and both the blank check and the number check use the
        // formatted value.
        String phone = IntentUtils.formatPhone(summary.phoneEdit.getText().toString());
        if (StringUtils.isBlank(phone)) {
            summary.showMessage("请填写电话");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            summary.showMessage("请填写正确的电话");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        summary.findViewById(R.id.rl_step1).setVisibility(View.GONE);
        summary.findViewById(R.id.rl_step2).setVisibility(View.VISIBLE);
        // Anonymous takes precedence over resume state. A signed-in user editing an existing
        // resume gets "2", giving subEntry + "_2"; with a new resume the suffix is "_1".
        String authType;
        if (summary.zhiyueModel.isUserAnonymous()) {
            authType = "0";
        } else if (!summary.isNewResume) {
            authType = "2";
        } else {
            authType = "1";
        }
        new ActionTracker().track(ActionTracker.ActionType.JOB, summary.subEntry + "_" + authType, "", summary.subEntry, ActionTracker.ClickType.NEXT_STEP, summary.zhiyueModel.isUserAnonymous() ? "0" : "1", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
