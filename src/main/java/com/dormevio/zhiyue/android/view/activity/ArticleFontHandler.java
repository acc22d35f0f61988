/*
 * Stores the article text size level the page asks for in the app settings.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * JS action "articleFont": Sets the article text size level to arg 0 (0 smaller, 1 normal).
 */
public class ArticleFontHandler extends JsAction {
	final Activity activity;

	public ArticleFontHandler(Activity activity) {
		super("articleFont", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			// A non-numeric argument throws NumberFormatException and is ignored; any integer,
			// e.g. 5, is stored unchanged.
			ZhiyueApplication.getInstance().getSettings().setArticleTextSize(Integer.parseInt(getArg(0)));
		} catch (NumberFormatException e) {
		}
	}
}
