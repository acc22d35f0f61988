/*
 * Validates the typed code against the stored reply for the number currently in the field, then
 * signs in.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Checks the typed code against the hash sent with the SMS, then signs in with it.
 */
class RegisterVerifyPhoneClickListener implements View.OnClickListener {

    final UserRegisterFragment fragment;

    RegisterVerifyPhoneClickListener(UserRegisterFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        // The phone is read again from the field. If it was edited after the request, the
        // smsResults lookup finds nothing and the code is rejected.
        String phone = IntentUtils.formatPhone(fragment.phoneEdit.getText().toString());
        String code = fragment.codeEdit.getText().toString().trim();
        VoSendSmsResult sms = fragment.smsResults.get(phone);
        // checkVerifyCode compares the typed code with the code value carried by the stored reply.
        if (sms == null || !fragment.checkVerifyCode(phone, code, sms.getCode())) {
            ToastUtils.show(fragment.getActivity(), "验证码错误");
            return;
        }
        // The accepted code is remembered per phone before login starts, and it is also passed to
        // RegisterLoginTask together with the auth code.
        fragment.codeMap.put(phone, code);
        new RegisterLoginTask(fragment, sms.getAuthCode(), code).execute();
    }
}
