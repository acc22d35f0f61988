/*
 * Handles the sign-in button on a type-1 task. Anonymous users go to login with request code 114,
 * and SignTaskPanel.onActivityResult then resumes the sign-in using the panel's pending task and
 * position. Signed-in users sign in directly.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 签到按钮点击
 */
@NBSInstrumented
class SignClickListener implements View.OnClickListener {
    final SignTaskPanel.TaskAdapter adapter;

    final int position;

    final ScoreTaskMete task;

    SignClickListener(SignTaskPanel.TaskAdapter taskAdapter, int pos, ScoreTaskMete mete) {
        adapter = taskAdapter;
        position = pos;
        task = mete;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This is set before branching, because onActivityResult reads it when control comes back
        // from login.
        adapter.panel.pendingPosition = position;
        // 如果是未登录用户
        if (adapter.panel.user.isAnonymous()) {
            VipLoginActivity.startForResult(adapter.panel.activity, 114);
        } else {
            // 今天未签到时才签到
            adapter.panel.signIn(task, position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
