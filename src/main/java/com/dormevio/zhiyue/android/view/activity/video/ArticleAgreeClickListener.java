/*
 * Handles a tap on the activity's agree button. It converts articleBvo to an Article, reads
 * whether the user already agreed, and starts an ArticleAgreeTask whose ArticleAgreeCallback
 * shares that article and flag.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 赞
 */
@NBSInstrumented
class ArticleAgreeClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;

	ArticleAgreeClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		Article article = activity.convertToArticle(activity.articleBvo);
		article.getId();
		// Task and callback both get the state from before the tap; the callback flips it only on
		// success.
		boolean agreed = article.getUserStat().isAgreed();
		new ArticleAgreeTask(this, article, agreed)
				.setCallback(new ArticleAgreeCallback(this, article, agreed))
				.execute();
		NBSEventTraceEngine.onClickEventExit();
	}
}
