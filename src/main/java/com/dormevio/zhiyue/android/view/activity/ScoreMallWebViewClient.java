/*
 * Keeps the score mall browser's progress bar, back button and url field in step with page loads.
 * A page start shows the progress bar and records the url. A page finish hides the bar and shows
 * the back button only when the web view has history to go back to; otherwise the button is
 * removed from layout.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

class ScoreMallWebViewClient extends JsWebView.DefaultWebViewClient {
    final ScoreMallBorwser browser;

    ScoreMallWebViewClient(ScoreMallBorwser scoreMallBorwser) {
        this.browser = scoreMallBorwser;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load, so that page is never shown.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.d("FrameActivity", "onPageFinished " + url);
        this.browser.progressBar.setVisibility(View.INVISIBLE);
        if (this.browser.webView.canGoBack()) {
            this.browser.backButton.setVisibility(View.VISIBLE);
        } else {
            this.browser.backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.browser.progressBar.setVisibility(View.VISIBLE);
        // The url is recorded at page start, so url also covers pages that never finish
        // loading.
        this.browser.url = url;
        Logger.d("FrameActivity", "onPageStarted " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // It adds nothing of its own, so link handling stays with JsWebView's default client.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
