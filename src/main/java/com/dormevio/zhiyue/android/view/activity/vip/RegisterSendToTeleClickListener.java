/*
 * Builds an ACTION_SENDTO intent from the number and notice that the fragment saved from the last
 * code reply.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the SMS app with the upload notice addressed to the operator's verification number.
 */
class RegisterSendToTeleClickListener implements View.OnClickListener {

    final UserRegisterFragment fragment;

    RegisterSendToTeleClickListener(UserRegisterFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        // teleNumber and uploadNotice are filled only by RegisterVerifyCodeCallback on an
        // upload-mode reply; the sms_body extra prefills the message text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + fragment.teleNumber));
        intent.putExtra("sms_body", fragment.uploadNotice);
        fragment.startActivity(intent);
    }
}
