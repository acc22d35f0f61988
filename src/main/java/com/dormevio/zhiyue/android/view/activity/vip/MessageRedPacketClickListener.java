/*
 * Click handler on a red-packet message. It logs a statistics detail event for the message and
 * then opens RedPacketReceiveDetailActivity for the red packet the message carries.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageRedPacketClickListener implements View.OnClickListener {
    final MessageAdapter.RedPacketViewHolder owner;
    final Message message;

    MessageRedPacketClickListener(MessageAdapter.RedPacketViewHolder owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.getInstance().getDataStatistic().setCurrentCenter("user_center_system", null);
        // The statistics event uses the message's item id, while the navigation below uses the red
        // packet's own id.
        StatisticalUtil.runDetailTask(ArticleParams.create(ArticleParams.EventType.MESSAGE_NOTICE, message.getItemId(), ArticleParams.EventSource.UNKNOW));
        // getRedPacket() must be non-null. A null packet throws on the next line, after the
        // statistics calls have already run.
        RedPacketData data = message.getRedPacket();
        RedPacketReceiveDetailActivity.start(this.owner.adapter.activity, data.getRedPacketId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
