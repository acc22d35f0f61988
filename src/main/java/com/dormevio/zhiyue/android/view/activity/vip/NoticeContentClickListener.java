/*
 * Opens the content behind a notice row: the contribution when the message has one, otherwise the
 * message's article. Each branch first queues a message-notice statistics event, with source
 * NORMAL for contributions and UNKNOW for articles. It then opens the id as a tabloid article when
 * the message carries a non-blank tabloid item id, or as a plain article otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoticeContentClickListener implements View.OnClickListener {
    NoticeContentClickListener(MessageAdapter.NoticeHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Here a contribution is opened through the article opener by its id, not through the
        // adapter's openContrib.
        if (this.message.getContrib() != null) {
            StatisticalUtil.runListTask(ArticleParams.createEvent(ArticleParams.EventType.MESSAGE_NOTICE, this.message.getContrib().getId(), ArticleParams.EventSource.NORMAL));
            // The tabloid check is the same in both branches; only the content id passed along
            // differs.
            if (StringUtils.isNotBlank(this.message.getTabloidItemId())) {
                this.holder.adapter.articleOpener.openTabloidArticle(this.message.getTabloidItemId(), this.message.getContrib().getId());
            } else {
                this.holder.adapter.articleOpener.openArticle(this.message.getContrib().getId(), false, 1);
            }
        } else {
            StatisticalUtil.runListTask(ArticleParams.createEvent(ArticleParams.EventType.MESSAGE_NOTICE, this.message.getArticle().getId(), ArticleParams.EventSource.UNKNOW));
            if (StringUtils.isNotBlank(this.message.getTabloidItemId())) {
                this.holder.adapter.articleOpener.openTabloidArticle(this.message.getTabloidItemId(), this.message.getArticle().getId());
            } else {
                this.holder.adapter.articleOpener.openArticle(this.message.getArticle().getId(), false, 1);
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    final MessageAdapter.NoticeHolder holder;
    final Message message;
}
