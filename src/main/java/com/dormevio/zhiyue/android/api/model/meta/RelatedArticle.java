/*
 * Holds an id string and an int action, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class RelatedArticle {
	private String id;
	private int action;

	public String getId() {
		return id;
	}

	public int getAction() {
		return action;
	}
}
