/*
 * Pairs an ArticleWithNoteBvo article with a ClipInfo, both read-only and null until assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class FeedItemBvo {
	private ArticleWithNoteBvo article;
	private ClipInfo clip;

	public ArticleWithNoteBvo getArticle() {
		return article;
	}

	public ClipInfo getClip() {
		return clip;
	}
}
