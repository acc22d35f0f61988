/*
 * Reads the reply stored for the confirmed phone and starts RegisterLoginTask with its auth code
 * and an empty code string.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;

/**
 * After the server received the user's SMS, signs in with the auth code alone.
 */
class RegisterUploadSuccessClickListener implements View.OnClickListener {

    final UserRegisterFragment fragment;

    RegisterUploadSuccessClickListener(UserRegisterFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        VoSendSmsResult sms = fragment.smsResults.get(fragment.phone);
        // Without a stored reply the tap does nothing.
        if (sms != null) {
            new RegisterLoginTask(fragment, sms.getAuthCode(), "").execute();
        }
    }
}
