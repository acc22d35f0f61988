/*
 * Handles the one-argument "articleRelated" action by opening the article id it receives, and
 * forwards activity results to the Tencent SDK.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.tencent.tauth.Tencent;

/**
 * JS action "articleRelated": opens the related article with id arg 0. The bridge also hands it
 * the QQ results (request codes 10100-10107), which go back to the QQ SDK.
 */
public class ArticleRelatedHandler extends JsAction {
	final Activity activity;

	public ArticleRelatedHandler(Activity activity) {
		super("articleRelated", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String articleId = getArg(0);
		// A blank id does nothing; each valid one gets a new opener.
		if (StringUtils.isNotBlank(articleId))
			new ArticleLinkOpener(activity).openArticle(articleId);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded whatever its request code, with no listener, so this class
		// never sees the outcome.
		Tencent.onActivityResultData(requestCode, resultCode, data, null);
	}
}
