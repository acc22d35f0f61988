/*
 * Click handler bound to a contribution row. It clears any selection in the adapter and routes to
 * the message's content. A contribution is opened via openContrib with a 1-or-0 flag taken from
 * the user's getCodeBlackList(). An article is first queued as a message-notice statistics event,
 * then opened as a tabloid article or a plain one depending on the message's tabloid item id.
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
class ContribArticleRetryClickListener implements View.OnClickListener {
    ContribArticleRetryClickListener(MessageAdapter.ContribHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The handler body sits between the trace engine's enter and exit calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Selection is cleared before navigation, guarded because selectedMessages can be null.
        if (holder.adapter.selectedMessages != null) {
            holder.adapter.selectedMessages.clear();
        }

        if (this.message.getContrib() != null) {
            // getCodeBlackList() is unboxed here; true maps to 1 and false to 0 for openContrib.
            this.holder.adapter.openContrib(this.holder.adapter.activity, this.message.getContrib(), this.holder.adapter.zhiyueApplication.getModelDelegate().getUser().getCodeBlackList().booleanValue() ? 1 : 0);
        } else if (this.message.getArticle() != null) {
            String articleId = this.message.getArticle().getId();
            // The article id is logged as a notice event with source UNKNOW before anything opens.
            StatisticalUtil.runListTask(ArticleParams.createEvent(ArticleParams.EventType.MESSAGE_NOTICE, articleId, ArticleParams.EventSource.UNKNOW));
            // A non-blank tabloid item id opens the article inside that tabloid item; otherwise
            // openArticle runs with the bare article id.
            if (StringUtils.isNotBlank(this.message.getTabloidItemId())) {
                this.holder.adapter.articleOpener.openTabloidArticle(this.message.getTabloidItemId(), articleId);
            } else {
                this.holder.adapter.articleOpener.openArticle(articleId, false, 1);
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    final MessageAdapter.ContribHolder holder;
    final Message message;
}
