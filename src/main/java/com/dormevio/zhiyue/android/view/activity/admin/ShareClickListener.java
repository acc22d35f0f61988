/*
 * Click handler for the share title on the preview screen; it hands the article given at
 * construction to the preview activity's share handling, inside the trace engine's enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 稿件预览-分享title监听
 */
@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
	final TougaoPreviewActivity activity;
	/**
	 * Fixed at construction, so a click shares this article even if the screen later holds
	 * another.
	 */
	final Article article;

	ShareClickListener(TougaoPreviewActivity activity, Article article) {
		this.activity = activity;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);// 统计代码
		activity.onShareClick(article);
		NBSEventTraceEngine.onClickEventExit();// 统计代码
	}
}
