/*
 * Extends User with a navi list of ClipMeta entries, a userId string and an integer isDatingUser,
 * the one field here the app can change, through setIsDatingUser.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;

import java.util.List;

public class VoUserMe extends User {
	private List<ClipMeta> navi;
	private String userId;
	private int isDatingUser;

	public List<ClipMeta> getNavi() {
		return navi;
	}

	public String getUserId() {
		return userId;
	}

	public void setIsDatingUser(int isDatingUser) {
		this.isDatingUser = isDatingUser;
	}
}
