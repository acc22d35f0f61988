/*
 * Click handler that logs a location entry through ActionTracker, then opens the area keyword feed
 * for the stored area id and keyword on the helper's activity.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaKeywordClickListener implements View.OnClickListener {
    final String areaId;
    final String keyword;
    final FeedItemActionHelper owner;

    AreaKeywordClickListener(FeedItemActionHelper owner, String areaId, String keyword) {
        this.owner = owner;
        this.areaId = areaId;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // The trace engine enter and exit calls bracket the whole handler, so any new work belongs
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ActionTracker().reportEntry(ActionTracker.ActionType.LOCATION, "0", "2");
        AreaKeyWordFeedActivity.start(owner.activity, areaId, keyword);
        NBSEventTraceEngine.onClickEventExit();
    }
}
