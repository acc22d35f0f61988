/*
 * Turns the one-argument "articleLink" script action into a link of type "url" and opens it
 * through the shared link handler.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;

/**
 * JS action "articleLink": Opens the link url of arg 0 the app's default way.
 */
public class ArticleLinkHandler extends JsAction {
	final Activity activity;

	public ArticleLinkHandler(Activity activity) {
		super("articleLink", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		String url = getArg(0);
		// Blank urls are dropped before a link object is built; no scheme check is made here.
		if (StringUtils.isNotBlank(url))
			LinkHandler.openLinkDefault(activity, new LinkBvo("url", url));
	}
}
