/*
 * Serializable pair of a feedId and a position, both held as strings.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class FeedInfoBvo implements Serializable {
	private String feedId;
	private String position;

	public String getFeedId() {
		return feedId;
	}

	public String getPosition() {
		return position;
	}
}
