/*
 * Receives the outcome of the sign-in request started by SignTaskPanel.signIn and drops it once
 * the activity is finishing. On failure it shows the server's message if the response carries a
 * non-zero code, or a generic string otherwise. On success it shows the reward dialog and starts
 * the task's action to reload the task list. It then stores the new score and sign record for the
 * user.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.activity.vip.VipRewardDialog;

/**
 * 签到结果回调
 */
class SignResultCallback implements AsyncQueryTask.AsyncQueryCallback {
    final SignTaskPanel owner;

    final ScoreTaskMete task;

    final int position;

    SignResultCallback(SignTaskPanel panel, ScoreTaskMete mete, int pos) {
        owner = panel;
        task = mete;
        position = pos;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object data, int code) {
        // The data is cast to VoUserSign; any other non-null type throws ClassCastException.
        onSignResult(e, (VoUserSign) data, code);
    }

    public void onSignResult(Exception e, VoUserSign voUserSign, int code) {
        if (owner.activity != null && !owner.activity.isFinishing()) {
            // Three cases count as failure: an exception, no response, or a response whose code is
            // not 0.
            if (e != null || voUserSign == null || voUserSign.getCode() != 0) {// 签到失败
                // The server's message is used only when a response arrived with a non-zero code;
                // an exception or null gets the generic string.
                if (voUserSign != null && voUserSign.getCode() != 0) {
                    ToastUtils.show(owner.activity, voUserSign.getMessage());
                } else {
                    ToastUtils.show(owner.activity, R.string.profile_signe_failed);
                }
            } else {// 签到成功
                if (task != null) {
                    new VipRewardDialog(owner.activity, null).showReward("签到成功", "经验+", task.getRewardExp(), "积分+", task.getRewardScore());
                }
                owner.startTask(task.getAction(), position);
                if (owner.user != null) {
                    // The score goes through the user manager and the full sign record goes onto
                    // the user object; both are skipped when the panel has no user.
                    owner.model.getUserManager().updateUserScore(voUserSign.getUserScore());

                    // update user sign
                    owner.user.setUserSign(voUserSign);
                }
            }
        }
    }
}
