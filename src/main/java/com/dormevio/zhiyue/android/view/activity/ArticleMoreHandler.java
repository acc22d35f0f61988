/*
 * Handles "articleMore", with one argument, by opening that url in the app's simple browser with
 * an empty title.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * JS action "articleMore": Opens the "more" page of arg 0 (an http url) in the in-app browser.
 */
public class ArticleMoreHandler extends JsAction {
	final Activity activity;

	public ArticleMoreHandler(Activity activity) {
		super("articleMore", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String url = getArg(0);
		// Only strings starting with "http" pass, which covers both http and https; blank strings
		// and other schemes do nothing.
		if (StringUtils.isNotBlank(url) && url.startsWith("http"))
			SimpleBorwser.start(activity, "", url);
	}
}
