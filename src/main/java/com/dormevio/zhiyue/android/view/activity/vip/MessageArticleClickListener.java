/*
 * Click handler for a notice row. It records a statistics detail event for the message's article
 * and then opens that article through the adapter's article controller.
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
class MessageArticleClickListener implements View.OnClickListener {
    final MessageAdapter.NoticeViewHolder owner;
    final Message message;

    MessageArticleClickListener(MessageAdapter.NoticeViewHolder owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The statistics center is set to the user-center system value before the detail task is
        // created for this click.
        ZhiyueApplication.getInstance().getDataStatistic().setCurrentCenter("user_center_system", null);
        // The article id is read from getArticle(). If that returns null, this line throws before
        // any navigation happens.
        StatisticalUtil.runDetailTask(ArticleParams.create(ArticleParams.EventType.MESSAGE_NOTICE, message.getArticle().getId(), ArticleParams.EventSource.UNKNOW));
        // A non-blank tabloid item id opens the tabloid view, which gets the tabloid id plus the
        // article id. Otherwise openArticle runs with false and 1.
        if (StringUtils.isNotBlank(message.getTabloidItemId())) {
            this.owner.adapter.articleController.openTabloidArticle(message.getTabloidItemId(), message.getArticle().getId());
        } else {
            this.owner.adapter.articleController.openArticle(message.getArticle().getId(), false, 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
