/*
 * Clickable article span that opens the article through the owning FeedItemView but drops a
 * repeated click. The last opened article id and click time are stored on the FeedItemView as
 * feedKey and time. Because of that, every throttled span sharing one view shares a single guard.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Article span with single hit guard
 */
@NBSInstrumented
class ArticleThrottledSpan extends ClickableSpan {

	final FeedItemView owner;
	final Context context;
	final ArticleBvo article;

	ArticleThrottledSpan(FeedItemView fiv, Context context, ArticleBvo article) {
		this.owner = fiv;
		this.context = context;
		this.article = article;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
		ds.setColor(context.getResources().getColor(R.color.iOS7_a__district));
	}

	@Override
	public void onClick(View widget) {
		NBSEventTraceEngine.onClickEventEnter(widget, this);
		long now = System.currentTimeMillis();
		FeedItemView feedItemView = owner;

		// ignore a repeated click on the same article within 3 seconds
		if (!StringUtils.equals(feedItemView.feedKey, article.getId())
				|| now - feedItemView.time >= 3000) {

			feedItemView.feedKey = article.getId();
			feedItemView.time = now;
			feedItemView.openArticle(context, article, false);

		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
