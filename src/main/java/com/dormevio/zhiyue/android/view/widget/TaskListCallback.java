/*
 * Handles the reloaded task list after SignTaskPanel.startTask. This happens when the response
 * passes awm(), the list code is 0 and the list holds at least one task. It replaces the adapter's
 * tasks and moves the pager to the next task whose btnStatus is 0. The search goes forward from
 * the acted-on position and wraps round.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskListMain;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;

import java.io.IOException;
import java.util.List;

class TaskListCallback extends com.okhttplib.a.e {
    final SignTaskPanel owner;


    final int position;

    TaskListCallback(SignTaskPanel panel, int pos) {
        owner = panel;
        position = pos;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.awm()) {
            ScoreTaskListMain listVo = (ScoreTaskListMain) response.getData();
            if (listVo != null && listVo.getCode() == 0) {
                List<ScoreTaskMete> scoreTaskMete = listVo.getData();
                // getData() must not be null here, since size() is called on it directly.
                if (scoreTaskMete.size() > 0) {
                    owner.adapter.updateTasks(scoreTaskMete);
                    //滑动到下一个未领取的任务
                    int count = scoreTaskMete.size();
                    int nextPosition = -1;
                    // Trace: with 4 tasks and position 2, the loop checks 3, then wraps to 0 and
                    // checks 1, then reaches 2 and stops with -1.
                    for (int i = position + 1; i <= count; i++) {
                        if (i == count) {
                            i = 0;
                        }
                        // A full circle without finding an unclaimed task leaves the pager where
                        // it is.
                        if (i == position) {
                            nextPosition = -1;
                            break;
                        }
                        ScoreTaskMete task = scoreTaskMete.get(i);
                        if (task == null) {
                            continue;
                        }
                        if (task.getBtnStatus() == 0) {//未领取
                            nextPosition = i;
                            break;
                        }
                    }
                    if (nextPosition != -1) {
                        // The list index is used as the page number, which shows that same task
                        // under the modulo mapping, with a smooth scroll.
                        owner.viewPager.setCurrentItem(nextPosition, true);
                    }

                }
            }

        }
    }

    @Override
    public Class parserResultBean() {
        // ScoreTaskListMain is the type onResponse casts getData() to.
        return ScoreTaskListMain.class;
    }
}
