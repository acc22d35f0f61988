/*
 * Finishes the activity it was built with when the page asks; it reads no arguments from the page.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

/**
 * JS action "articleDivider": Ends the page: closes the screen that shows it.
 */
public class ArticleDividerHandler extends JsAction {
	final Activity activity;

	public ArticleDividerHandler(Activity activity) {
		super("articleDivider", 0);
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.finish();
	}
}
