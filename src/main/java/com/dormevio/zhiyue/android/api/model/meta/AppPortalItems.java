/*
 * Holds one list of CardMetaAtom items together with a pin count and a next string; the list and
 * next can be replaced through setters, while pinCount is read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.List;

public class AppPortalItems {
	private List<CardMetaAtom> appPortalItems;
	private int pinCount;
	private String next;

	public List<CardMetaAtom> getAppPortalItems() {
		return appPortalItems;
	}

	/**
	 * Stores the given list reference as is, so later changes to that list show through
	 * getAppPortalItems.
	 */
	public void setAppPortalItems(List<CardMetaAtom> appPortalItems) {
		this.appPortalItems = appPortalItems;
	}

	public int getPinCount() {
		return pinCount;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}
}
