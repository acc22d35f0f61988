/*
 * Handles "articleWebView" by loading its url argument into the web view given at construction,
 * rather than opening a new screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * JS action "articleWebView": loads the http url of arg 0 in the page's own web view.
 */
public class ArticleWebViewHandler extends JsAction {
	final Activity activity;
	final WebView webView;

	public ArticleWebViewHandler(Activity activity, WebView webView) {
		super("articleWebView", 1);
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void execute() {
		String url = getArg(0);
		// Only strings starting with "http" load; blank strings and other schemes are ignored.
		if (StringUtils.isNotBlank(url) && url.startsWith("http"))
			webView.loadUrl(url);
	}
}
