/*
 * Click listener that likes the given article through a new LikeViewHelper bound to the activity's
 * like view. The result goes to LikeCallback, which refreshes the agree-users row.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeViewHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
	LikeClickListener(TougaoPreviewActivity activity, Article article) {
		this.activity = activity;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A fresh helper is made for each click, and the article used is the one captured at
		// construction, not activity.article.
		LikeViewHelper helper = new LikeViewHelper(activity.getApplicationContext(), activity.zhiyueModel,
				activity.likeView, new LikeCallback(this));
		helper.like(article, "0");
		NBSEventTraceEngine.onClickEventExit();
	}

	final TougaoPreviewActivity activity;
	final Article article;
}
