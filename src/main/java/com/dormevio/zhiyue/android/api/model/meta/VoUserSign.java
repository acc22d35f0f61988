/*
 * Reply to a sign action: an integer code, a message and the user's VoScore, which is Serializable
 * like this class.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoUserSign implements Serializable {
	private int code;
	private String message;
	private VoScore userScore;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public VoScore getUserScore() {
		return userScore;
	}
}
