/*
 * Carries a score string and whether the user has signed today.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class VoScore implements Serializable {
	/**
	 * IsSignedToday is not a bean-style getter name, so this annotation is what binds the private
	 * field for Jackson.
	 */
	@JsonProperty("signedToday")
	private boolean signedToday;
	private String score;

	public String getScore() {
		return score;
	}

	public boolean IsSignedToday() {
		return signedToday;
	}
}
