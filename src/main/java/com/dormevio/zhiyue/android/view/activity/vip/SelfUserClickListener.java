/*
 * Click handler that opens a profile for the user id held by the application's model delegate, not
 * for the message's user. It uses the row adapter's activity and passes false to
 * ProfileNavigator.openProfile.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelfUserClickListener implements View.OnClickListener {
    final MessageAdapter.MessageItemViewHolder owner;

    SelfUserClickListener(MessageAdapter.MessageItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The id is looked up on each click, so it follows whatever user id the model delegate
        // holds at that moment.
        ProfileNavigator.openProfile(this.owner.adapter.activity, this.owner.adapter.zhiyueApplication.getModelDelegate().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
