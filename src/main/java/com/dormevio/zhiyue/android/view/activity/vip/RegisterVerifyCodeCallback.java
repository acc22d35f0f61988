/*
 * Handles the reply to a code request. A failure shows a toast. A good reply is stored under the
 * requested phone, its send time is recorded, and the fragment enters either upload mode or a
 * countdown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Result of a code request: a sent code starts the resend countdown; a reply carrying operator
 * numbers switches to the upload-by-SMS verification instead.
 */
class RegisterVerifyCodeCallback implements AsyncQueryTask.AsyncQueryCallback {

    final UserRegisterFragment fragment;
    final String phone;

    RegisterVerifyCodeCallback(UserRegisterFragment owner, String phone) {
        fragment = owner;
        this.phone = phone;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // A detached fragment has no activity for toasts or views, so the reply is dropped,
        // including its send time.
        if (!fragment.isAdded()) {
            return;
        }
        VoSendSmsResult sms = (VoSendSmsResult) result;
        // Any exception, a missing reply or a non-zero result counts as failure and leaves
        // smsResults unchanged.
        if (exception != null || sms == null || sms.getResult() != 0) {
            ToastUtils.show(fragment.getActivity(), "验证码发送失败");
            return;
        }
        fragment.smsResults.put(phone, sms);
        fragment.app.getSettings().setLastSendTime(phone, System.currentTimeMillis());
        // A non-blank upload notice selects upload mode. For example, a reply with an empty notice
        // skips this branch and starts a countdown of 60 instead.
        if (StringUtils.isNotBlank(sms.getUploadNotice())) {
            fragment.uploadNotice = sms.getUploadNotice();
            fragment.mobileNumber = sms.getMobile();
            fragment.unicomNumber = sms.getUnicom();
            fragment.teleNumber = sms.getTele();
            fragment.setState(UserRegisterFragment.RegisterState.WAITING_RESULT);
        } else {
            fragment.startWaitCountdown(60);
        }
    }

    @Override
    public void onBegin() {
    }
}
