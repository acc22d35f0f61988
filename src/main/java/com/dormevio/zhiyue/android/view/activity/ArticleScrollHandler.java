/*
 * Handles the argument-free "articleScroll" action by scrolling a remembered view back to its
 * origin.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;

/**
 * JS action "articleScroll": scrolls the view the user last clicked in the page back to its top.
 */
public class ArticleScrollHandler extends JsAction {
	final Activity activity;
	/**
	 * Stays null until setLastClicked is called, and the reference is kept until it is replaced.
	 */
	View lastClicked;

	public ArticleScrollHandler(Activity activity) {
		super("articleScroll", 0);
		this.activity = activity;
	}

	/** Keeps the clicked view as the one to scroll. */
	public void setLastClicked(View view) {
		lastClicked = view;
	}

	@Override
	public void execute() {
		// Without a remembered view the action does nothing.
		if (lastClicked != null)
			lastClicked.scrollTo(0, 0);
	}
}
