/*
 * One page of ContribMessageBvo items with a ContribUserBvo users list and a next string that
 * setNext can replace.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class ContribMessageListBvo {
	private List<ContribMessageBvo> items;
	private String next;
	private List<ContribUserBvo> users;

	public List<ContribMessageBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public List<ContribUserBvo> getUsers() {
		return users;
	}
}
