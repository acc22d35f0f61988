/*
 * Holds a needBindPhone flag, a VoUserMe object and a token; the flag reads false until assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class BindUser {
	private boolean needBindPhone;
	private VoUserMe me;
	private String token;

	public boolean isNeedBindPhone() {
		return needBindPhone;
	}

	public VoUserMe getMe() {
		return me;
	}

	public String getToken() {
		return token;
	}
}
