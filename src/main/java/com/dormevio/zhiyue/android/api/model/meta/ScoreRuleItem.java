/*
 * Pairs a type string with an int score, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ScoreRuleItem {
	private String type;
	private int score;

	public String getType() {
		return type;
	}

	public int getScore() {
		return score;
	}
}
