/*
 * Acts on the user's answer in the start dialog. Agreeing initializes navigation with the saved
 * state. Then, only when the application's push key is not blank, it registers the deep-link
 * routes and either routes the Uri from the "SPLASH_INTENT_DATA" extra or falls back to the YYB
 * check. Declining hands control to onAgreementDeclined.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import cn.magicwindow.MLinkAPIFactory;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.StartDialog;

class FixNavStartCallback implements StartDialog.StartDialogListener {
    final FixNavActivity activity;
    final Bundle savedInstanceState;

    FixNavStartCallback(FixNavActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onResult(boolean agree) {
        if (agree) {
            activity.initNavigation(savedInstanceState);
            if (StringUtils.isNotBlank(((ZhiyueApplication) activity.getApplication()).getPushKey())) {
                Logger.e("FixNavActivity", "mochuang start");
                // The routes are registered before router or checkYYB is called.
                activity.registerMLinkRoutes();
                Parcelable intent_data = activity.getIntent().getParcelableExtra(
                        "SPLASH_INTENT_DATA");
                // instanceof already rejects null, and a parcelable that is not a Uri goes to
                // checkYYB just like a missing extra.
                if (intent_data != null && intent_data instanceof Uri) {
                    MLinkAPIFactory.createAPI(activity).router((Uri) intent_data);
                } else {
                    MLinkAPIFactory.createAPI(activity).checkYYB(); // 如果没有数据，则说明是普通打开
                }
            }
        } else {
            activity.onAgreementDeclined();
        }
    }

}
