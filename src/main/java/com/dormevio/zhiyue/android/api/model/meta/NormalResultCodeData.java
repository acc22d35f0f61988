/*
 * Holds one int following value, which reads 0 until assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class NormalResultCodeData {
	private int following;

	public int getFollowing() {
		return following;
	}
}
