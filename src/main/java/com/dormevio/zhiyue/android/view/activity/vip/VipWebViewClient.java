/*
 * Web view client that initialize installs on the controller's JsWebView. Its URL-loading decision
 * is passed straight to the default client's handling, and it keeps a reference to the owning
 * controller.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class VipWebViewClient extends JsWebView.DefaultWebViewClient {
    final VipCenterController controller;

    VipWebViewClient(VipCenterController _controller) {
        controller = _controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
