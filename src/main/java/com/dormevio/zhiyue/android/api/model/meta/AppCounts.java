/*
 * Groups a MyFeedback object with two new-item counts; the counts read 0 and contrib reads null
 * until assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class AppCounts {
	private MyFeedback contrib;
	private int contribNewCount;
	private int mpNewCount;

	public MyFeedback getContrib() {
		return contrib;
	}

	public int getContribNewCount() {
		return contribNewCount;
	}

	public int getMpNewCount() {
		return mpNewCount;
	}
}
