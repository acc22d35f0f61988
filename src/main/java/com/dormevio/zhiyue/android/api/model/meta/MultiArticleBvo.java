/*
 * Serializable group of VoArticleDetail articles under one title string, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MultiArticleBvo implements Serializable {
	private String title;
	private List<VoArticleDetail> articles;

	public String getTitle() {
		return title;
	}

	public List<VoArticleDetail> getArticles() {
		return articles;
	}
}
