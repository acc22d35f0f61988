/*
 * Handles the "articleDetail" JavaScript action by reading the article id from argument 0. When
 * that id is not blank, it runs a detail statistics task with ArticleParams built from the id,
 * then opens the article through ArticleLinkOpener.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleParams;

public class ArticleDetailAction extends JsAction {

	static int typeId = 1;

	Activity activity;

	public ArticleDetailAction(Activity activity) {
		super("articleDetail", typeId);
		this.activity = activity;
	}

	public String getArticleId() {
		return getArg(0);
	}

	@Override
	public void execute() {
		final String articleId = getArticleId();
		// A blank or missing id does nothing, so neither the statistics task nor the opener runs.
		if (StringUtils.isNotBlank(articleId)) {
            final ArticleParams params = ArticleParams.create("0", articleId, 0, "SquareSearchResultActivity");
            StatisticalUtil.runDetailTask(params);
			new ArticleLinkOpener(activity, true).openArticle(articleId, false,1);
		}
	}
}
