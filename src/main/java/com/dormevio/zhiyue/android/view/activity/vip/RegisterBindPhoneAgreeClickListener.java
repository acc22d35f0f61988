/*
 * Click handler on the register screen that opens the user agreement address from ApiConfig
 * through UrlLauncher in the fragment's activity, with both flags passed as false.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;

/**
 * Opens the user agreement that registering a phone number accepts.
 */
class RegisterBindPhoneAgreeClickListener implements View.OnClickListener {

    final UserRegisterFragment fragment;

    RegisterBindPhoneAgreeClickListener(UserRegisterFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        UrlLauncher.openUrl(fragment.getActivity(), ApiConfig.getUserAgreementUrl(), false, false);
    }
}
