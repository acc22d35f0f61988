/*
 * Negative button of the phone confirmation dialog; dismissing is its only effect, so no request,
 * send time or state change happens.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

/**
 * Closes the phone confirmation dialog without sending anything.
 */
class RegisterSmsCancelClickListener implements DialogInterface.OnClickListener {

    final UserRegisterFragment fragment;

    RegisterSmsCancelClickListener(UserRegisterFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
