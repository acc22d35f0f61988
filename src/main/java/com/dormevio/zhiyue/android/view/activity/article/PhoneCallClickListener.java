/*
 * Click handler that asks IntentUtils to dial the number fixed at construction, prefixed with the
 * "tel:" scheme; the number is passed on exactly as given.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;

/**
 * Dials the given phone number.
 */
class PhoneCallClickListener implements View.OnClickListener {
    final Activity activity;
    final String phone;

    PhoneCallClickListener(Activity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        IntentUtils.dial(activity, "tel:" + phone);
    }
}
