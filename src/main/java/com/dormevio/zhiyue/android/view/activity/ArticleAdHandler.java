/*
 * Opens the link passed from the page in the in-app browser with an empty title.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * JS action "articleAd": Opens an ad link (arg 0, http only) in the in-app browser.
 */
public class ArticleAdHandler extends JsAction {
	final Activity activity;

	public ArticleAdHandler(Activity activity) {
		super("articleAd", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String url = getArg(0);
		// Blank or non-http links are ignored; the prefix check also lets https through.
		if (StringUtils.isNotBlank(url) && url.startsWith("http"))
			SimpleBorwser.start(activity, "", url);
	}
}
