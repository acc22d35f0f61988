/*
 * Positive button of the confirmation dialog, carrying the phone and voice flag captured when the
 * dialog was built.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

/**
 * Confirmed phone number: requests the verification code for it.
 */
class RegisterSmsConfirmClickListener implements DialogInterface.OnClickListener {

    final UserRegisterFragment fragment;
    final String phone;
    final String voiceCodeFlag;

    RegisterSmsConfirmClickListener(UserRegisterFragment owner, String phone, String voiceCodeFlag) {
        fragment = owner;
        this.phone = phone;
        this.voiceCodeFlag = voiceCodeFlag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // fragment.phone must be set before the request, because the upload poller and the
        // upload-success button look up smsResults by this field.
        fragment.phone = phone;
        fragment.requestVerifyCode(phone, voiceCodeFlag);
    }
}
