/*
 * Click handler for a comment message. It records a statistics detail event for the message's
 * article and then opens that article through the adapter's article controller.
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
class MessageCommentClickListener implements View.OnClickListener {
    final MessageAdapter.MessageItemViewHolder owner;
    final Message message;

    MessageCommentClickListener(MessageAdapter.MessageItemViewHolder owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.getInstance().getDataStatistic().setCurrentCenter("user_center_system", null);
        // The article id comes from getArticle(), so a message with no article object throws here.
        // The statistics center is set on the line above first.
        StatisticalUtil.runDetailTask(ArticleParams.create(ArticleParams.EventType.MESSAGE_NOTICE, message.getArticle().getId(), ArticleParams.EventSource.UNKNOW));
        // Tabloid items open by tabloid id and article id, and they get no comment id. Only the
        // plain path passes getCmtId() to openArticleAtComment together with false and 1.
        if (StringUtils.isNotBlank(message.getTabloidItemId())) {
            this.owner.adapter.articleController.openTabloidArticle(message.getTabloidItemId(), message.getArticle().getId());
        } else {
            this.owner.adapter.articleController.openArticleAtComment(message.getArticle().getId(), false, 1, message.getCmtId());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
