/*
 * Serializable comment made of an id, its text and a UserInfo object for its user.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class CommentBvo implements Serializable {
	private String id;
	private UserInfo user;
	private String text;

	public String getId() {
		return id;
	}

	public UserInfo getUser() {
		return user;
	}

	public String getText() {
		return text;
	}
}
