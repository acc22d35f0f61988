/*
 * Confirm-button listener for the network error dialog. It starts the system wireless settings
 * screen by its action string through the stored context and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NetworkErrorSettingsClickListener implements View.OnClickListener {
    final NetworkErrorDialog dialog;
    final Context context;

    NetworkErrorSettingsClickListener(NetworkErrorDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        // The settings screen is requested first, and the dialog is dismissed after that.
        context.startActivity(intent);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
