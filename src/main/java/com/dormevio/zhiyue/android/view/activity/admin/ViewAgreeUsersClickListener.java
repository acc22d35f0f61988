/*
 * Click listener that opens ArticleAgreeUsersActivity for activity.article, reading the article id
 * at click time, so activity.article must be set before the click.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewAgreeUsersClickListener implements View.OnClickListener {
	ViewAgreeUsersClickListener(TougaoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The final 0 is passed through to start as given.
		ArticleAgreeUsersActivity.start(activity.getActivity(), activity.article.getId(), 0);
		NBSEventTraceEngine.onClickEventExit();
	}

	final TougaoPreviewActivity activity;
}
