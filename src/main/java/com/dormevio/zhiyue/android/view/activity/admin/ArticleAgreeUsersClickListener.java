/*
 * Click listener that opens ArticleAgreeUsersActivity for the article currently held by
 * TougaoPreviewActivity, so it should only fire after activity.article has been set.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleAgreeUsersClickListener implements View.OnClickListener {
	ArticleAgreeUsersClickListener(TougaoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The id is read from activity.article at click time, so it follows any later reload of
		// the article.
		ArticleAgreeUsersActivity.start(activity.getActivity(), activity.article.getId(), 0);
		NBSEventTraceEngine.onClickEventExit();
	}

	final TougaoPreviewActivity activity;
}
