/*
 * Maps the one-argument "articleHeader" script action to setting the hosting activity's title.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * JS action "articleHeader": Shows arg 0 as the screen title.
 */
public class ArticleHeaderHandler extends JsAction {
	final Activity activity;

	public ArticleHeaderHandler(Activity activity) {
		super("articleHeader", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String title = getArg(0);
		// A null, empty or whitespace-only title is ignored, so the current title stays.
		if (StringUtils.isNotBlank(title))
			activity.setTitle(title);
	}
}
