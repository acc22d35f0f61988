/*
 * Read-only pair of a user name and a userId string.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ContribUserBvo {
	private String name;
	private String userId;

	public String getName() {
		return name;
	}

	public String getUserId() {
		return userId;
	}
}
