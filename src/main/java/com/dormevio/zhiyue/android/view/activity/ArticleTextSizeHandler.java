/*
 * Handles the argument-free "articleTextSize" action by writing the value 1 into the app-wide
 * article text size setting.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * JS action "articleTextSize": Puts the article text size back to normal.
 */
public class ArticleTextSizeHandler extends JsAction {
	final Activity activity;

	public ArticleTextSizeHandler(Activity activity) {
		super("articleTextSize", 0);
		this.activity = activity;
	}

	@Override
	public void execute() {
		// Written on every call, whatever the current setting is.
		ZhiyueApplication.getInstance().getSettings().setArticleTextSize(1);
	}
}
