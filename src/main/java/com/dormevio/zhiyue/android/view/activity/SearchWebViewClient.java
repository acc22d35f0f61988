/*
 * WebView client that clears the back history right after a URL is recorded, but only when
 * SearchSubmitClickListener has set needClearHistory for a new search.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class SearchWebViewClient extends JsWebView.DefaultWebViewClient {
	final SquareSearchResultActivity resultActivity;

	SearchWebViewClient(SquareSearchResultActivity activity) {
		this.resultActivity = activity;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
		// The flag is reset after one clear, so later navigation inside the page builds up history
		// normally.
		if (resultActivity.needClearHistory == true) {
			resultActivity.webView.clearHistory();
			resultActivity.needClearHistory = false;
		}
	}
}
