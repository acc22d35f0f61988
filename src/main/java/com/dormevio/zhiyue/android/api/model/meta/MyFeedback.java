/*
 * Keeps one count and tests it: a count of 0 or below means no message, so 0 and -1 give true
 * while 1 gives false.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * New feedback on the user's contributions.
 */
public class MyFeedback {
	private int count;

	/**
	 * True when there is no new message.
	 */
	public boolean noMessage() {
		return count <= 0;
	}
}
