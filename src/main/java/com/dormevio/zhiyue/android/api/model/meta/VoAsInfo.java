/*
 * Pairs an accId with a token, both read-only, in a Serializable holder so it can be stored inside
 * serialized objects.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoAsInfo implements Serializable {
	private String accId;
	private String token;

	public String getAccId() {
		return accId;
	}

	public String getToken() {
		return token;
	}
}
