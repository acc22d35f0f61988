/*
 * Pairs an int code with a data string, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class DataMessage {
	private int code;
	private String data;

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}
}
