/*
 * Toggles the draft location on TougaoActivity. A click starts locating when the draft has no loc
 * and clears the location otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationClickListener implements View.OnClickListener {
    final TougaoActivity activity;

    LocationClickListener(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The draft's loc is written by LocationCallback.onLocationUpdated, so a click before any
        // update always starts locating.
        if (StringUtils.isBlank(activity.tougaoDraft.getLoc())) {
            activity.locationHelper.locate();
        } else {
            activity.locationHelper.clearLocation();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
