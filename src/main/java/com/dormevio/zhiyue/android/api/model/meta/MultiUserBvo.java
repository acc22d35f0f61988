/*
 * Serializable group of VoUserMe users with a title and a userType string, all read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MultiUserBvo implements Serializable {
	private String title;
	private String userType;
	private List<VoUserMe> users;

	public String getTitle() {
		return title;
	}

	public String getUserType() {
		return userType;
	}

	public List<VoUserMe> getUsers() {
		return users;
	}
}
