/*
 * Click handler for a dialog button. It first records a PERMISSION_SETTING click with the
 * OPEN_SETTINGS action through ActionTracker. It then opens the system app-details settings screen
 * for this package, where permissions can be turned on.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingsClickListener implements CuttDialogs.ClickCallback {
    final FixNavActivity activity;

    SettingsClickListener(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit wrap the whole handler, including the start of the settings
        // activity.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //点击权限开启的统计
        ActionTracker tracker = new ActionTracker();

        tracker.track(ActionTracker.ActionType.PERMISSION_SETTING, "", "",
                ActionTracker.ReportAction.OPEN_SETTINGS, ActionTracker.ClickType.CLICK,
                "", "");

        Intent localIntent = new Intent();
        // The NEW_TASK flag starts the settings screen as its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" URI carrying this app's package name tells the settings screen which app's
        // details to show.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        localIntent.setData(uri);
        activity.startActivity(localIntent);
        NBSEventTraceEngine.onClickEventExit();
    }

}
