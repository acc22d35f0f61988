/*
 * Click handler for a message item. It records a statistics detail event and then opens the item
 * through the adapter's article controller.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageItemClickListener implements View.OnClickListener {
    final MessageAdapter.MessageItemViewHolder owner;
    final Message message;

    MessageItemClickListener(MessageAdapter.MessageItemViewHolder owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.getInstance().getDataStatistic().setCurrentCenter("user_center_system", null);
        // Unlike the article and comment handlers, this one takes both the statistics id and the
        // opened id from getItemId() rather than getArticle(). So it works for messages that have
        // no article object.
        StatisticalUtil.runDetailTask(ArticleParams.create(ArticleParams.EventType.MESSAGE_NOTICE, message.getItemId(), ArticleParams.EventSource.UNKNOW));
        // A non-blank tabloid item id opens the tabloid view with the tabloid id and the item id.
        // Otherwise openArticle runs with the item id, false and 1.
        if (StringUtils.isNotBlank(message.getTabloidItemId())) {
            this.owner.adapter.articleController.openTabloidArticle(message.getTabloidItemId(), message.getItemId());
        } else {
            this.owner.adapter.articleController.openArticle(message.getItemId(), false, 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
