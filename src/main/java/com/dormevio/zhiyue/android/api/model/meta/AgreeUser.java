/*
 * Serializable pair of an avatar string and a name string, read through getters; either stays null
 * until assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AgreeUser implements Serializable {
	private String avatar;
	private String name;

	public String getAvatar() {
		return avatar;
	}

	public String getName() {
		return name;
	}
}
