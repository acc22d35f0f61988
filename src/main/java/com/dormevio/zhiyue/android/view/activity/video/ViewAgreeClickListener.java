/*
 * Handles a tap on the view's agree layout. It builds an Article from articleBvo, reads whether
 * the user already agreed, and starts a ViewAgreeTask whose ViewAgreeCallback shares that article
 * and flag.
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
class ViewAgreeClickListener implements View.OnClickListener {
	final VideoDetailView view;

	ViewAgreeClickListener(VideoDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Article article = this.view.buildArticle(this.view.articleBvo);
		article.getId();
		// Task and callback both get the state from before the tap; the callback flips it only on
		// success.
		boolean agreed = article.getUserStat().isAgreed();
		new ViewAgreeTask(this, article, agreed)
				.setCallback(new ViewAgreeCallback(this, article, agreed))
				.execute();
		NBSEventTraceEngine.onClickEventExit();
	}
}
