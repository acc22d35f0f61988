/*
 * Click listener for the dialog built by LoginPromptHandler: pressing its button opens
 * VipLoginActivity from whichever activity HomeActivityHolder currently reports.
 */
package com.dormevio.zhiyue.android.service;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

class LoginDialogClickListener implements DialogInterface.OnClickListener {

    final MessageNotifyService.LoginPromptHandler handler;

    LoginDialogClickListener(MessageNotifyService.LoginPromptHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VipLoginActivity.start(handler.service.activityHolder.getCurrentActivity());
    }
}
