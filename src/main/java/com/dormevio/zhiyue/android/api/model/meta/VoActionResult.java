/*
 * Result of an action: an integer result, a message and a code, read through getters; message and
 * value can also be set by the app.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoActionResult {
	private int result;
	private String message;
	private String value;
	private String code;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCode() {
		return code;
	}
}
