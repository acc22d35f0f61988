/*
 * Clickable text span that draws an article link in the district colour without underline. On
 * click it asks the owning FeedItemView to open the article. Unlike ArticleThrottledSpan it has no
 * repeat-click guard, so every click opens the article.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Article span
 */
@NBSInstrumented
class ArticleLinkSpan extends ClickableSpan {

	final FeedItemView owner;
	final Context context;
	final ArticleBvo article;

	ArticleLinkSpan(FeedItemView fiv, Context context, ArticleBvo article) {
		this.owner = fiv;
		this.context = context;
		this.article = article;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// The super call sets the default link colour and underline first; this line and the next
		// override both.
		ds.setUnderlineText(false);
		ds.setColor(context.getResources().getColor(R.color.iOS7_a__district));
	}

	@Override
	public void onClick(View widget) {
		NBSEventTraceEngine.onClickEventEnter(widget, this);
		owner.openArticle(context, article, false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
