/*
 * Handles the confirm button of the camera-permission dialog. A click opens the system
 * application-details settings screen for this app's package, so the user can grant the permission
 * there. The work sits between trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppSettingsClickListener implements CuttDialogs.ClickCallback {
    final ImagePicker picker;

    AppSettingsClickListener(ImagePicker imagePicker) {
        this.picker = imagePicker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" scheme URI tells the settings screen which app to show, using the hosting
        // activity's own package name.
        intent.setData(Uri.fromParts("package", this.picker.activity.getPackageName(), null));
        this.picker.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
