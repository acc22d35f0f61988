/*
 * Handles the one-argument "articleTitle" action by setting the hosting activity's title to that
 * argument.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * JS action "articleTitle": Shows arg 0 as the screen title.
 */
public class ArticleTitleHandler extends JsAction {
	final Activity activity;

	public ArticleTitleHandler(Activity activity) {
		super("articleTitle", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String title = getArg(0);
		// Blank titles leave the current title in place.
		if (StringUtils.isNotBlank(title))
			activity.setTitle(title);
	}
}
