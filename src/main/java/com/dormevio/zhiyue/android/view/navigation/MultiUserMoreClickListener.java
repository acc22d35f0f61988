/*
 * Opens the discover list behind the 'more' link of a multi-user block.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.view.activity.chatting.NearbyOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MultiUserMoreClickListener implements View.OnClickListener {
    final MultiUserFeedHolder holder;
    /**
     * This is the discover type already mapped by MultiUserFeedHolder, either 10001 or 10002; the
     * block's raw user type string is passed separately.
     */
    final int userType;
    final MultiUserBvo multiUser;

    MultiUserMoreClickListener(MultiUserFeedHolder holder, int userType, MultiUserBvo multiUser) {
        this.holder = holder;
        this.userType = userType;
        this.multiUser = multiUser;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The DiscoverType carries the mapped type, the block title as its label, two zero values
        // and the original user type string.
        NearbyOpener.open(holder.context, new DiscoverType(userType, multiUser.getTitle(), 0, 0, multiUser.getUserType()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
