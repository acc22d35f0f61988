/*
 * Handles the server's answer to a city switch request.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;

/**
 * The server took the chosen city: the app switches to it and the list closes.
 */
class PortalSetAppCallback extends com.okhttplib.a.e<VoActionResult> {

    final SelectCityDistrictActivity activity;
    final String appId;

    PortalSetAppCallback(SelectCityDistrictActivity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void onSuccess(VoActionResult result) {
        // Only a result code of 0 counts as success. A null body or any other code shows a toast
        // and keeps the screen open.
        if (result == null || result.getResult() != 0) {
            ToastUtils.show(activity, "切换城市失败");
            return;
        }
        // The order is settings, then switch, then finish. The screen closes only after the server
        // accepted the switch.
        activity.application.getSettings().setAppId(appId);
        AppLauncher.switchApp(activity, appId);
        activity.finish();
    }

    @Override
    public void onFailure(Throwable error, String message) {
        // A network failure gets the same message as a rejected switch.
        ToastUtils.show(activity, "切换城市失败");
    }
}
