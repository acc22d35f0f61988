/*
 * Click handler that opens the area keyword feed for one region. It records a LOCATION entry
 * action, then starts AreaKeyWordFeedActivity from the owning FeedItemView's activity with the
 * stored region id and location name.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaKeyWordClickListener implements View.OnClickListener {

    final FeedItemView owner;
    final String regionId;
    final String locationName;

    AreaKeyWordClickListener(FeedItemView owner, String regionId, String locationName) {
        this.owner = owner;
        this.regionId = regionId;
        this.locationName = locationName;
    }

    @Override
    public void onClick(View v) {
        // The tracing enter and exit calls wrap the handler body so that the click is measured as
        // one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ActionTracker().reportEntry(ActionTracker.ActionType.LOCATION, "1", "2");
        AreaKeyWordFeedActivity.start(owner.activity, regionId, locationName);
        NBSEventTraceEngine.onClickEventExit();
    }

}
