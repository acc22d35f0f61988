/*
 * Click handler that opens the keyword feed for a category. It records a LOCATION entry action,
 * then starts KeyWordFeedActivity from the owning view's activity with the clip id and the
 * category's id, name and type.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CategoryClickListener implements View.OnClickListener {

    final FeedItemView owner;
    final String clipId;
    final CategoryItemBean category;

    CategoryClickListener(FeedItemView owner, String clipId, CategoryItemBean category) {
        this.owner = owner;
        this.clipId = clipId;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ActionTracker().reportEntry(ActionTracker.ActionType.LOCATION, "1", "1");
        // The category type is an int and is passed on as a string; for example, type 3 becomes
        // "3".
        KeyWordFeedActivity.start(owner.activity, clipId, category.getCategoryId(),
                category.getName(), String.valueOf(category.getType()));
        NBSEventTraceEngine.onClickEventExit();
    }

}
