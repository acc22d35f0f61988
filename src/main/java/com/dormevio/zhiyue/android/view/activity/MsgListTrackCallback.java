/*
 * Sends a statistics event when an action happens on a message-list item. The event is built from
 * the item's article id and position and goes through StatisticalUtil.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;

class MsgListTrackCallback implements FeedItemActionHelper.FeedItemActionCallback {
	final MsgListItemHandler outer;

	MsgListTrackCallback(MsgListItemHandler msgListItemHandler) {
		this.outer = msgListItemHandler;
	}

	@Override
	public void onFeedAction(MixFeedItemBvo item) {
		VoArticleDetail article = item.getArticle();
		// Falls back to "0" when there is no article or its id is blank.
		String articleId = "0";
		if (article != null) {
			articleId = StringUtils.isBlank(article.getId()) ? "0" : article
					.getId();
		}
		// The source is NORMAL when the item has no article; otherwise ArticleParams.sourceOf
		// derives it from the article.
		ArticleParams.NoticeEvent event = ArticleParams.createEvent(
				ArticleParams.EventType.MESSAGE_SUBJECT, articleId,
				item.getPostion(), article == null ? ArticleParams.EventSource.NORMAL
                : ArticleParams.sourceOf(article));
		event.detail = "notice";
		StatisticalUtil.runListTask(event);
	}
}
