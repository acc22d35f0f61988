/*
 * JavaScript bridge action named articleDetail4Search that opens an article chosen from search
 * results, using the id passed as its first argument.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleParams;

public class ArticleDetailAction2 extends JsAction {
	static int typeId = 1;

	public ArticleDetailAction2(Activity activity) {
		super("articleDetail4Search", typeId);
		this.activity = activity;
	}

	Activity activity;

	public String getArticleId() {
		return getArg(0);
	}

	@Override
	public void execute() {
		String id = getArticleId();
		// A blank or missing id does nothing. Otherwise the detail-view statistic, tagged with the
		// searchresult source, is recorded before the article is opened.
		if (StringUtils.isNotBlank(id)) {
			// 点击文章进入文章详情页统计
			StatisticalUtil.runDetailTask(ArticleParams.create("0", id, 0, "searchresult"));
			new ArticleLinkOpener(activity, true).openArticle(id, false, 1);
		}
	}
}
