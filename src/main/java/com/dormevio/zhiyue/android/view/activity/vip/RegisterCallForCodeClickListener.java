/*
 * Click handler for requesting the code again. The typed phone is normalised with formatPhone, and
 * the confirm dialog opens with "1" only if the result has 11 characters and canSendCode allows
 * it; otherwise the tap does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;

/**
 * "No code received": asks for the code again as a voice call.
 */
class RegisterCallForCodeClickListener implements View.OnClickListener {

    final UserRegisterFragment fragment;

    RegisterCallForCodeClickListener(UserRegisterFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        String phone = IntentUtils.formatPhone(fragment.phoneEdit.getText().toString());
        if (phone.length() == 11 && fragment.canSendCode(phone)) {
            fragment.showConfirmDialog("1");
        }
    }
}
