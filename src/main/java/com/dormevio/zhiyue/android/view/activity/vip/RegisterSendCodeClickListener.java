/*
 * Handles the send-code tap: it normalises the typed number, rejects anything that is not 11
 * characters long, and leaves the throttling decision to the fragment's canSendCode.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Asks to confirm the phone number before a code is sent, unless the last code is too recent.
 */
class RegisterSendCodeClickListener implements View.OnClickListener {

    final UserRegisterFragment fragment;

    RegisterSendCodeClickListener(UserRegisterFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        // formatPhone runs first, so the length check sees the normalised number rather than the
        // raw text.
        String phone = IntentUtils.formatPhone(fragment.phoneEdit.getText().toString());
        if (phone.length() != 11) {
            ToastUtils.show(fragment.getActivity(), "请输入正确的手机号");
            return;
        }
        if (fragment.canSendCode(phone)) {
            // The fragment's current voice-code flag goes into the dialog so the confirmed request
            // can carry it.
            fragment.showConfirmDialog(fragment.voiceCodeFlag);
        }
    }
}
