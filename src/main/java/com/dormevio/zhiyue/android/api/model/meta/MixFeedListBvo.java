/*
 * Wraps a MixFeedBvo data object with an int result and a message string.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class MixFeedListBvo {
	private int result;
	private MixFeedBvo data;
	private String message;

	public int getResult() {
		return result;
	}

	public MixFeedBvo getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}
