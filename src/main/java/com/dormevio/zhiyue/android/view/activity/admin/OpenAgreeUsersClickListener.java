/*
 * Click listener that opens ArticleAgreeUsersActivity for the article captured from a like result.
 * It reaches the activity through the LikeCallback, that callback's LikeClickListener owner, and
 * the owner's activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenAgreeUsersClickListener implements View.OnClickListener {
	OpenAgreeUsersClickListener(LikeCallback owner, Article article) {
		this.owner = owner;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Uses the captured article's id rather than activity.article.
		ArticleAgreeUsersActivity.start(owner.owner.activity.getActivity(), article.getId(), 0);
		NBSEventTraceEngine.onClickEventExit();
	}

	final LikeCallback owner;
	final Article article;
}
