/*
 * Wraps the article part of a search result in one VoArticleSearchResult.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoSearchResult {
	private VoArticleSearchResult article;

	public VoArticleSearchResult getArticle() {
		return article;
	}
}
