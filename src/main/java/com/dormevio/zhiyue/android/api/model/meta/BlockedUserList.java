/*
 * One page of BlockedUser entries with a next string; only next can be replaced, through setNext.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;

import java.util.List;

public class BlockedUserList {
	private List<BlockedUser> items;
	private String next;

	public List<BlockedUser> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}
}
