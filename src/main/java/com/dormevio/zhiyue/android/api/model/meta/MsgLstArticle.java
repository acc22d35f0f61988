/*
 * Holds a single id string, read through getId.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class MsgLstArticle {
	private String id;

	public String getId() {
		return id;
	}
}
