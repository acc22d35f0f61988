/*
 * Click handler for the dialog's detail link. It opens RedPacketReceiveDetailActivity for this
 * packet's id from the owning popup's activity. The start call sits between the trace engine's
 * enter and exit hooks.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketDetailClickListener implements View.OnClickListener {
    final AgreeHintPopup owner;
    final RedPacketData redPacketData;

    RedPacketDetailClickListener(AgreeHintPopup owner, RedPacketData redPacketData) {
        this.owner = owner;
        this.redPacketData = redPacketData;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        RedPacketReceiveDetailActivity.start(owner.activity, redPacketData.getRedPacketId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
