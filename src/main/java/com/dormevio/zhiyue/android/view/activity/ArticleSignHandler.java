/*
 * Handles the argument-free "articleSign" action by opening the score mall with two empty strings,
 * and marks the action as needing a signed-in user.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.view.activity.launcher.ScoreMallOpener;

/**
 * JS action "articleSign": Opens the score mall, where the user signs in for points.
 */
public class ArticleSignHandler extends JsAction {
	final Activity activity;

	public ArticleSignHandler(Activity activity) {
		super("articleSign", 0);
		this.activity = activity;
	}

	@Override
	public void execute() {
		ScoreMallOpener.open(activity, "", "");
	}

	@Override
	public boolean needLoginIn() {
		return true;
	}
}
