/*
 * Dialog button callback that dials the stored number. It prefixes the number with the tel: scheme
 * and hands it to IntentUtils.dial with the profile's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneCallClickListener implements CuttDialogs.ClickCallback {

    final UserProfileView profile;
    final String phone;

    PhoneCallClickListener(UserProfileView userProfileView, String p) {
        profile = userProfileView;
        phone = p;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // For example, phone "12345" becomes "tel:12345".
        IntentUtils.dial(profile.activity, "tel:" + phone);
        NBSEventTraceEngine.onClickEventExit();
    }
}
