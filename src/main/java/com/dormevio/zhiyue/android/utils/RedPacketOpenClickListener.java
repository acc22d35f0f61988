/*
 * Handles taps on the open button. An anonymous user is sent to VipLoginActivity with argument 50,
 * and the dialog is dismissed. A signed-in user triggers the model's get-red-packet request. The
 * fields are package-visible because RedPacketGetCallback reads them.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketOpenClickListener implements View.OnClickListener {

    final AgreeHintPopup owner;
    final Button button;
    final RedPacketData redPacketData;
    final boolean isFromMessage;

    RedPacketOpenClickListener(AgreeHintPopup owner, Button button, RedPacketData redPacketData, boolean fromMessage) {
        this.owner = owner;
        this.button = button;
        this.redPacketData = redPacketData;
        this.isFromMessage = fromMessage;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.start(owner.activity, 50);
            owner.dialog.dismiss();
        } else {
            // The button is disabled before the request so that repeated taps cannot send
            // duplicates. The callback re-enables it on each failure path.
            button.setEnabled(false);

            owner.zhiyueModel.toGetRedPacket(owner.activity, redPacketData.getRedPacketId(), new RedPacketGetCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
