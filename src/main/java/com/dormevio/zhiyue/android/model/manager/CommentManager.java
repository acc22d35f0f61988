/*
 * Fetches one page of an article's comments from the API in a single call. The paging cursor,
 * winners, likes, total and users are copied straight into a new ArticleComments. The regular and
 * hot comment lists are converted with ArticleBuilder.transform. No state is kept between calls.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;

import org.apache.http.HttpException;

public class CommentManager {
	final UserRequestHelper api;
	final ArticleManager articleManager;

	public CommentManager(UserRequestHelper api, ArticleManager articleManager) {
		super();
		this.api = api;
		this.articleManager = articleManager;
	}

	public synchronized ArticleComments getArticleComment(String articleId,
			String appId, int size, String itemId, int cursor, int type,
			boolean needOrders, long offset) throws ApiRequestException,
			HttpException {
		ArticleComments articleComments = new ArticleComments();
		// The result is used without a null check, so queryArticleComments must return a non-null
		// CommentBvos.
		CommentBvos cs = api.queryArticleComments(articleId,
				appId, size, itemId, cursor, type, needOrders, offset);
		articleComments.setNext(cs.getNext());
		articleComments.setWinners(cs.getWinners());
		articleComments.setLikes(cs.getLikes());
		articleComments.setTotal(cs.getTotal());
		// A null items list stays null instead of being transformed. The hot list below follows
		// the same rule.
		articleComments.setItems(cs.getItems() == null ? null : ArticleBuilder
				.transform(cs.getItems()));
		articleComments.setUsers(cs.getUsers());
		articleComments.setHot(cs.getHot() == null ? null : ArticleBuilder
				.transform(cs.getHot()));
		return articleComments;
	}
}
