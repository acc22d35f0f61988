/*
 * One page of article search results: an integer count, the matched feed items and ad items kept
 * in a separate list of the same type.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class VoArticleSearchResult {
	private int count;
	private List<FeedItemBvo> items;
	private List<FeedItemBvo> ads;

	public int getCount() {
		return count;
	}

	public List<FeedItemBvo> getItems() {
		return items;
	}

	public List<FeedItemBvo> getAds() {
		return ads;
	}
}
