/*
 * Page of MixFeedItemBvo items with a next string and an int longNext.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class ItemTypeMetas {
	private int longNext;
	private List<MixFeedItemBvo> items;
	private String next;

	public int getLongNext() {
		return longNext;
	}

	public List<MixFeedItemBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	/**
	 * Treats a null items list as empty, so a null list gives 0 and a list of three gives 3.
	 */
	public int size() {
		return items == null ? 0 : items.size();
	}
}
