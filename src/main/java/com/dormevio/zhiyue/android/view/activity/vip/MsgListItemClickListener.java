/*
 * Reacts to an entry at a given position inside a message-list row. With link type "0" it opens
 * the message list for the row's message id and report type. Otherwise, if the message has an
 * article, it opens the article at that position. It then records the click twice, once through
 * ActionTracker and once as a statistics notice event. The row's message and its articles list are
 * both read from the holder.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.k;

import com.dormevio.zhiyue.android.api.model.meta.MsgLstArticle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.task.ArticleParams;

class MsgListItemClickListener implements k {
    MsgListItemClickListener(MessageAdapter.MsgListHolder holder, MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void c(ViewGroup parent, View view, int position) {
        // A holder with no bound message makes the call do nothing.
        if (this.holder.message != null) {
            ActionTracker actionParam;
            // Link type "0" opens the message list, otherwise the tapped article
            if ("0".equals(this.holder.message.getLinkType())) {
                String msgId = this.holder.message.getMsgId();
                // The message id and report type are both passed, so the list screen opens
                // filtered to this message's report type.
                MsgListActivity.startWithReportType(this.holder.adapter.activity, msgId, this.holder.message.getReportType());
            } else if (this.holder.message.getArticle() != null) {
                MsgLstArticle articleTmp = this.holder.articles.get(position);
                // The link parameters mark the opening as a notice entry, with the message's
                // report type as the sub-entry.
                CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
                linkParam.entry = ActionTracker.ActionType.NOTICE;
                linkParam.subEntry = this.holder.message.getReportType();
                (new ArticleLinkOpener(this.holder.adapter.activity, linkParam)).openArticle(articleTmp.getId());
                actionParam = new ActionTracker();
                // Empty strings are passed for the tracker fields other than type, report type,
                // action and article id.
                actionParam.track(ActionTracker.ActionType.NOTICE, this.holder.message.getReportType(), "", ActionTracker.ReportAction.CLICK, "", articleTmp.getId(), "");
                // Unlike the single-article notice events, this one carries the position and uses
                // source NORMAL.
                ArticleParams.NoticeEvent ev = ArticleParams.createEvent(ArticleParams.EventType.MESSAGE_NOTICE, articleTmp.getId(), position, ArticleParams.EventSource.NORMAL);
                // Detail is the report type with a notice_ prefix; a report type X gives
                // "notice_X".
                ev.detail = "notice_" + this.holder.message.getReportType();
                StatisticalUtil.runListTask(ev);
            }
        }

    }

    final MessageAdapter.MsgListHolder holder;
    final MessageAdapter adapter;
}
