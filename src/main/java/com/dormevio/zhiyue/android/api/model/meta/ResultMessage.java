/*
 * Int result and message string; UpdateUserResult extends this class.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ResultMessage {
	private int result;
	private String message;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
