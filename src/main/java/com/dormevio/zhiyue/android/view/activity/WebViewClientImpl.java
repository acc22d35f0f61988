/*
 * Page client for the simple browser. It keeps the base browser handling, and when the intent gave
 * no title it fills the header with the loaded page's title.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The simple browser's page client: the browser's progress and address handling, and a page
 * opened without a title shows the page's own title in the header.
 */
class WebViewClientImpl extends BrowserWebViewClient {
    final SimpleBorwser simpleBrowser;

    WebViewClientImpl(SimpleBorwser browser) {
        super(browser);
        this.simpleBrowser = browser;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The base class runs first, so its page-finished handling is never skipped.
        super.onPageFinished(webView, url);
        TextView title = (TextView) simpleBrowser.findViewById(R.id.header_title);
        // All three must hold: the header view exists, the intent title is blank and the page
        // title is not. An intent title is never replaced.
        if (title != null && StringUtils.isBlank(SimpleBorwser.getTitle(simpleBrowser.getIntent()))
                && StringUtils.isNotBlank(webView.getTitle())) {
            title.setText(webView.getTitle());
            title.setVisibility(android.view.View.VISIBLE);
        }
    }
}
