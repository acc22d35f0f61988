/*
 * Holds a numeric code and a token string, both read through getters only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ActionMessageWithToken {
	private int code;
	private String token;

	public int getCode() {
		return code;
	}

	public String getToken() {
		return token;
	}
}
