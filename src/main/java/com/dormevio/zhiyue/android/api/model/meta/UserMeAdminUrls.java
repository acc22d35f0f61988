/*
 * Groups four address strings, articleMC, removeBlocking, invateUrl and informUrl; none has a
 * setter, so nothing in the shown code assigns them and each getter returns null until the object
 * is filled.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserMeAdminUrls implements Serializable {
	private String articleMC;
	private String removeBlocking;
	private String invateUrl;
	private String informUrl;

	public String getArticleMC() {
		return articleMC;
	}

	public String getRemoveBlocking() {
		return removeBlocking;
	}

	public String getInvateUrl() {
		return invateUrl;
	}

	public String getInformUrl() {
		return informUrl;
	}
}
