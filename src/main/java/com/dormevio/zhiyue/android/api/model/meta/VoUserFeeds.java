/*
 * One page of a user's feed: the feed items, a lastUpdate integer, a next string, a list of
 * ClipMeta columns and a list of headlines. Every field is read-only, with no setters anywhere.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;

public class VoUserFeeds {
	private List<FeedItemBvo> items;
	private int lastUpdate;
	private String next;
	private List<ClipMeta> columns;
	private List<HeadLine> headlines;

	public List<FeedItemBvo> getItems() {
		return items;
	}

	public int getLastUpdate() {
		return lastUpdate;
	}

	public String getNext() {
		return next;
	}

	public List<ClipMeta> getColumns() {
		return columns;
	}

	public List<HeadLine> getHeadlines() {
		return headlines;
	}
}
