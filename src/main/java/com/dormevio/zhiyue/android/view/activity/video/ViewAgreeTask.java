/*
 * Runs the request behind the view's agree layout. query passes the article, its pre-tap agreed
 * flag and the view's areaId to zhiyueModel.agreeArticle, and stores the LikeResult for
 * ViewAgreeCallback.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ViewAgreeTask extends AsyncQueryTask<LikeResult> {
	final ViewAgreeClickListener parent;
	final Article article;
	/**
	 * Holds the state read before the tap, not the state being requested.
	 */
	final boolean agreed;

	ViewAgreeTask(ViewAgreeClickListener parent, Article article, boolean agreed) {
		this.parent = parent;
		this.article = article;
		this.agreed = agreed;
	}

	@Override
	protected void query(AsyncQueryTask<LikeResult>.QueryResult holder) throws Exception {
		holder.result = parent.view.zhiyueModel.agreeArticle(article, agreed, parent.view.areaId);
	}
}
