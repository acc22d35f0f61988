/*
 * Handles a tap on a grab-list row by opening the article. It copies the article's read, like and
 * comment counters into a UserStat on the article and wraps the article in a CardMetaAtom. It then
 * reads the article's like, share, link and comment flags and sends a detail statistics event
 * tagged with the GRAB source. Finally it opens the article through LinkParamParser with the
 * fragment's activity and model delegate.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.LinkParamParser;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {

	final GrabItemBinder binder;
	final Article article;

	ArticleClickListener(GrabItemBinder binder, Article article) {
		this.binder = binder;
		this.article = article;

	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int read = article.getRead();
		int like = article.getLike();
		int commented = article.getCommented();
		// Read and commented become booleans, so any positive count is true: read 3 gives true and
		// read 0 gives false. The like count is passed through as a raw int.
		UserStat userStat = new UserStat(like, read > 0, commented > 0);
		article.setUserStat(userStat);
		CardMetaAtom curAtom = new CardMetaAtom<Article>(
				article.getItemId(), article, null, 0);
		// Each of these flags is true only when the article field equals exactly 1, so a value of
		// 2 reads as false.
		boolean canLike = curAtom.getArticle().getLikeAble() == 1;
		boolean canShare = curAtom.getArticle().getShare() == 1;
		int action = curAtom.getArticle().getAction();
		String articleTitle = curAtom.getArticle().getTitle();
		boolean href = curAtom.getArticle().getHref() == 1;
		boolean cmtAble = curAtom.getArticle().getCmtAble() == 1;
		String storeId = curAtom.getArticle().getClipId();
		// The store id falls back to the clip meta id only when the article's clip id is blank and
		// both the clip and its meta are non-null. Otherwise it stays as the article returned it.
		if (StringUtils.isBlank(storeId)) {
			if (curAtom.getClip() != null && curAtom.getClip().getMeta() != null) {
				storeId = curAtom.getClip().getMeta().getId();
			}
		}

		// 发送统计数据
		StatisticalUtil.runDetailTask(ArticleParams.create(binder.owner.clipId,
				curAtom.getArticleId(), ArticleParams.EventSource.GRAB));
		LinkParamParser.openArticle(binder.owner.getActivity(),
				binder.owner.application.getModelDelegate(), curAtom, canLike,
				canShare, href, cmtAble, true, storeId, action);
		NBSEventTraceEngine.onClickEventExit();
	}
}
