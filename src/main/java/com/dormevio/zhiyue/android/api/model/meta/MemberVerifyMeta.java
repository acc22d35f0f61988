/*
 * Holds an int result and a phone string, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class MemberVerifyMeta {
	private int result;
	private String phone;

	public int getResult() {
		return result;
	}

	public String getPhone() {
		return phone;
	}
}
