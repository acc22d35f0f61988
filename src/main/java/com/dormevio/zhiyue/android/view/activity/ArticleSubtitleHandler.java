/*
 * Handles "articleSubtitle" by putting its single argument on the action bar as the subtitle.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

/**
 * JS action "articleSubtitle": Shows arg 0 as the subtitle of the screen's action bar, when it has one.
 */
public class ArticleSubtitleHandler extends JsAction {
	final Activity activity;

	public ArticleSubtitleHandler(Activity activity) {
		super("articleSubtitle", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		// Screens without an action bar skip this; unlike the title handlers, arg 0 is not checked
		// for blank.
		if (activity.getActionBar() != null)
			activity.getActionBar().setSubtitle(getArg(0));
	}
}
