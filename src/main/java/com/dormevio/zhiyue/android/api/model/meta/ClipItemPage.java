/*
 * Read-only page holding a next string, a list of ArticleBvo articles, a list of HeadLine entries
 * and a Clip object.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.Clip;

import java.util.List;

public class ClipItemPage {
	private String next;
	private List<ArticleBvo> articles;
	private List<HeadLine> headLines;
	private Clip clip;

	public String getNext() {
		return next;
	}

	public List<ArticleBvo> getArticles() {
		return articles;
	}

	public List<HeadLine> getHeadLines() {
		return headLines;
	}

	public Clip getClip() {
		return clip;
	}
}
