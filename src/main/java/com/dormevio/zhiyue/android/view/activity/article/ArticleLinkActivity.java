/*
 * Opens the link from the extLink extra in a full-screen web view with JavaScript enabled; without
 * the extra the view stays blank.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * Shows the external link of a post ("extLink" extra) in a web view.
 */
public class ArticleLinkActivity extends ZhiyueActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps loading inside this view instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String link = getIntent().getStringExtra("extLink");
        if (link != null) {
            webView.loadUrl(link);
        }
    }
}
