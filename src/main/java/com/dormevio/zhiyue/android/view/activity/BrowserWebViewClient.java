/*
 * Web view client for BrowserBase that shows the progress bar when a page starts loading and hides
 * it when the page finishes. It also records each started URL in browser.url. SSL errors and URL
 * overrides pass unchanged to JsWebView.DefaultWebViewClient.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class BrowserWebViewClient extends JsWebView.DefaultWebViewClient {
    final BrowserBase browser;

    BrowserWebViewClient(BrowserBase browser) {
        this.browser = browser;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // BrowserChromeClient also hides the bar at 100 percent progress, so either callback can
        // clear it.
        browser.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        browser.progressBar.setVisibility(View.VISIBLE);
        // url is set when loading starts, so it already holds a redirect target before that
        // page finishes.
        browser.url = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
