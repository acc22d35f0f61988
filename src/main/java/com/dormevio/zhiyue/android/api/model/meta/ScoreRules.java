/*
 * Wraps a list of ScoreRuleItem entries set once in the constructor and stored as the given
 * reference, so a null list stays null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/**
 * The score rules of the app, kept by the score rules manager.
 */
public class ScoreRules {
	private List<ScoreRuleItem> items;

	public ScoreRules(List<ScoreRuleItem> items) {
		this.items = items;
	}

	public List<ScoreRuleItem> getItems() {
		return items;
	}
}
