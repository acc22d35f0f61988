/*
 * Adapts the default JsWebView client for the internal browser. Page start shows the browser's
 * progress bar and records the url; page finish hides the bar. SSL errors and url overrides go to
 * the default client unchanged.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class InternalBrowserWebViewClient extends JsWebView.DefaultWebViewClient {

	final InternalBrowser browser;

	InternalBrowserWebViewClient(InternalBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onReceivedSslError(WebView view,
			final SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		browser.progressBar.setVisibility(android.view.View.INVISIBLE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		browser.progressBar.setVisibility(android.view.View.VISIBLE);
		// url is overwritten at each page start, so it holds the page that most recently began
		// loading.
		browser.url = url;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

}
