/*
 * One page of comments: a next string, an int total, the main items list, a separate hot list, a
 * users list and two string lists, winners and likes.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class CommentBvos {
	private String next;
	private List<String> winners;
	private List<String> likes;
	/**
	 * Stored on its own, so it need not equal the size of items.
	 */
	private int total;
	private List<CommentBvo> items;
	private List<UserInfo> users;
	private List<CommentBvo> hot;

	public String getNext() {
		return next;
	}

	public List<String> getWinners() {
		return winners;
	}

	public List<String> getLikes() {
		return likes;
	}

	public int getTotal() {
		return total;
	}

	public List<CommentBvo> getItems() {
		return items;
	}

	public List<UserInfo> getUsers() {
		return users;
	}

	public List<CommentBvo> getHot() {
		return hot;
	}
}
