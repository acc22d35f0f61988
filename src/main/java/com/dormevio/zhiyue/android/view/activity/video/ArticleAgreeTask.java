/*
 * Runs the request behind the activity's agree button. query passes the article, its pre-tap
 * agreed flag and the activity's areaId to zhiyueModel.agreeArticle, and stores the LikeResult for
 * ArticleAgreeCallback.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ArticleAgreeTask extends AsyncQueryTask<LikeResult> {
	final ArticleAgreeClickListener parent;
	final Article article;
	/**
	 * Holds the state read before the tap, not the state being requested.
	 */
	final boolean agreed;

	ArticleAgreeTask(ArticleAgreeClickListener parent, Article article, boolean agreed) {
		this.parent = parent;
		this.article = article;
		this.agreed = agreed;
	}

	@Override
	protected void query(AsyncQueryTask<LikeResult>.QueryResult holder) throws Exception {
		holder.result = parent.activity.zhiyueModel.agreeArticle(article, agreed, parent.activity.areaId);
	}
}
