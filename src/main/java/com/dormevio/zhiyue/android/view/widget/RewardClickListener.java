/*
 * Handles a tap on a finished task's claim button. It disables the button, and shows a reward
 * dialog when the task carries experience or score. It then asks the panel to start the task's
 * action, which reloads the task list through TaskListCallback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.view.activity.vip.VipRewardDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 领取奖励
 */
@NBSInstrumented
class RewardClickListener implements View.OnClickListener {
    final ScoreTaskMete task;

    final SignTaskPanel.TaskAdapter adapter;

    /**
     * Adapter position passed on, so the reloaded list can advance the pager past this task.
     */
    final int position;

    RewardClickListener(SignTaskPanel.TaskAdapter taskAdapter, ScoreTaskMete mete, int pos) {
        adapter = taskAdapter;
        task = mete;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clickable is turned off first, so a second tap cannot start the action twice while the
        // reload is pending.
        adapter.signButton.setClickable(false);
        // 有经验或积分奖励时显示提示
        if (!TextUtils.isEmpty(task.getRewardExp()) || !TextUtils.isEmpty(task.getRewardScore())) {
            new VipRewardDialog(adapter.panel.activity, null).showReward("领取成功", "经验+", task.getRewardExp(), "积分+",
                    task.getRewardScore());
        }
        adapter.panel.startTask(task.getAction(), position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
