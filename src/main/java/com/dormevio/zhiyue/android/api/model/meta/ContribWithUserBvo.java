/*
 * Holds a next string and a list of ContribItem entries, read through getters with no setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;

import java.util.List;

/**
 * One page of contributions as the server sends it.
 */
public class ContribWithUserBvo {
	private String next;
	private List<ContribItem> items;

	public String getNext() {
		return next;
	}

	public List<ContribItem> getItems() {
		return items;
	}
}
