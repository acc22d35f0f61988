/*
 * Handles "articleTable" by opening its one url argument in the full-screen web view activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * JS action "articleTable": Opens a table page (arg 0, an http url) full screen.
 */
public class ArticleTableHandler extends JsAction {
	final Activity activity;

	public ArticleTableHandler(Activity activity) {
		super("articleTable", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String url = getArg(0);
		// Blank strings and anything not starting with "http" are ignored.
		if (StringUtils.isNotBlank(url) && url.startsWith("http"))
			FullscreenWebviewActivity.start(activity, url);
	}
}
