/*
 * Holds an int result and a NormalResultCodeData object, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class NormalResultCode {
	private NormalResultCodeData data;
	private int result;

	public NormalResultCodeData getData() {
		return data;
	}

	public int getResult() {
		return result;
	}
}
