/*
 * Opens a task's target when its card is tapped. A null task or a missing or anonymous user leads
 * to nothing. Otherwise a link object is opened through LinkHandler.openLinkDefault. Without one,
 * the task url opens in SimpleBorwser with the reward url and the task icon.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 任务点击事件
 */
@NBSInstrumented
class TaskClickListener implements View.OnClickListener {
    final SignTaskPanel.TaskAdapter adapter;

    final ScoreTaskMete task;

    TaskClickListener(SignTaskPanel.TaskAdapter taskAdapter, ScoreTaskMete mete) {
        adapter = taskAdapter;
        task = mete;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The order matters: the null check on the task comes before anything reads from it.
        if (task == null) {

        } else if (adapter.panel.user == null || adapter.panel.user.isAnonymous()) {
            //用户未登陆情况
        } else {
            LinkBvo linkBvo = task.getLink();
            if (linkBvo != null) {
                LinkHandler.openLinkDefault(adapter.panel.activity, linkBvo);
            } else {
                SimpleBorwser.start(adapter.panel.activity, "", task.getUrl(),
                        R.drawable.iv_task_value, task.getRewardUrl());
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
