/*
 * Sends a statistics event when an action happens on a keyword-feed item. The event is built from
 * the item's article id and position and goes through StatisticalUtil.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;

class KeyWordFeedTrackCallback implements FeedItemActionHelper.FeedItemActionCallback {

	final KeyWordFeedItemHandler handler;

	KeyWordFeedTrackCallback(KeyWordFeedItemHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onFeedAction(MixFeedItemBvo item) {
		VoArticleDetail article = item.getArticle();
		// Falls back to "0" when the item has no article or the article id is blank, so the event
		// always carries an id.
		String articleId = "0";
		if (article != null) {
			articleId = StringUtils.isBlank(article.getId()) ? "0"
					: article.getId();
		}

		// The source here is always NORMAL, unlike the message list, which derives it from the
		// article. The detail marks the event as coming from the keyword feed.
		ArticleParams.NoticeEvent event = ArticleParams.createEvent(
				ArticleParams.EventType.KEYWORD_FEED, articleId,
				item.getPostion(), ArticleParams.EventSource.NORMAL);
		event.detail = "keywordFeed";
		StatisticalUtil.runListTask(event);
	}

}
