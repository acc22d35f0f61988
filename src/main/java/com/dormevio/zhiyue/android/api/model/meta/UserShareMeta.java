/*
 * Share content for a user: a title, body text and a url, all read-only and null until filled.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserShareMeta implements Serializable {
	private String title;
	private String text;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}
}
