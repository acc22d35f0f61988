/*
 * Handles the one-argument "articleQuote" script action: the argument is an article id, opened
 * through a new article link opener tied to the host activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * JS action "articleQuote": Opens the quoted article (id arg 0).
 */
public class ArticleQuoteHandler extends JsAction {
	final Activity activity;

	public ArticleQuoteHandler(Activity activity) {
		super("articleQuote", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String articleId = getArg(0);
		// Blank ids are ignored.
		if (StringUtils.isNotBlank(articleId))
			new ArticleLinkOpener(activity).openArticle(articleId);
	}
}
