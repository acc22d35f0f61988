/*
 * Opens the login screen with request code 111, which DistrictHeadView.handleLoginResult checks
 * before refreshing the header and restarting location.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

class LoginClickListener implements View.OnClickListener {
    final DistrictHeadView header;

    LoginClickListener(DistrictHeadView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        VipLoginActivity.start(header.activity, false, 111);
    }
}
