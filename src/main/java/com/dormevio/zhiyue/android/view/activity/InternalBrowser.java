/*
 * Shows a URL delivered through UrlLauncher extras inside the app's WebView, under an optional,
 * shortened header title. onCreate puts the start URL into the inherited url field before calling
 * super.onCreate. It then sets the header's visibility, the layout algorithm, cookie acceptance
 * and the web view client, and last of all loads the page with the application's extra parameters.
 * The back key steps through WebView history before it closes the activity, and pause and resume
 * are passed on to the WebView.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 应用内置的webkit
 */

public class InternalBrowser extends BrowserBase {

    /**
     * Read from the launch intent through UrlLauncher.getSourceId once the base onCreate has run.
     */
    private String sourceId;

    /**
     * 设置页面标题
     * @param name 页面名称
     */
    @Override
    void loadUrl(String name) {
        // Shows name in the header title only when the view exists and name is not blank; a blank
        // name leaves the header as it was.
        TextView title = (TextView) findViewById(R.id.header_title);
        if (title != null && StringUtils.isNotBlank(name)) {
            title.setText(name);
            title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    View getWebContainerView() {
        // Hands the right-hand header TextView to the base class as its web container view.
        return (TextView) findViewById(R.id.header_tv_right);
    }

    @Override
    int getLayoutId() {
        return R.layout.internal_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String startUrl = UrlLauncher.getUrl(intent);
        // Set before super.onCreate, so any base setup that runs inside that call already sees the
        // start URL.
        url = startUrl;

        Logger.d("InternalBrowser", "load startUrl = " + startUrl);

        // All uses of webView and of the header views below come after this call.
        super.onCreate(savedInstanceState);
        sourceId = UrlLauncher.getSourceId(intent);
        String headerTitle = UrlLauncher.getTitle(intent);
        TextView headerTitleView = (TextView) findViewById(R.id.header_title);
        boolean isShow = UrlLauncher.isShowTitle(intent);

        // Visibility is decided first because the title check below reads it back.
        if (isShow) {
            headerTitleView.setVisibility(View.VISIBLE);
        }else {
            headerTitleView.setVisibility(View.INVISIBLE);
        }
        // A title is shown only if it is non-empty and the header is visible. For example, a
        // 15-character title becomes its first 12 characters plus "...". A null or empty title, or
        // a hidden header, leaves the view INVISIBLE.
        if (headerTitle != null && headerTitle.length() > 0 && headerTitleView.getVisibility() == View.VISIBLE) {
            if (headerTitle.length() > 12)
                headerTitle = headerTitle.substring(0, 12) + "...";
            headerTitleView.setText(headerTitle);
        } else
            headerTitleView.setVisibility(View.INVISIBLE);

        if(UrlLauncher.isSingleColumn(intent)){
            Logger.d("InternalBrowser", "WebSettings.LayoutAlgorithm.SINGLE_COLUMN == true");
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }else{
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            Logger.d("InternalBrowser", "WebSettings.LayoutAlgorithm.SINGLE_COLUMN == false");
        }

        // The cookie sync manager is created before CookieManager is used, and the intent decides
        // whether cookies are accepted.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().setAcceptCookie(UrlLauncher.isAcceptCookie(intent));
        webView.setWebViewClient(new InternalBrowserWebViewClient(this));
        // The page loads only after the client and settings above are in place.
        webView.loadUrl(startUrl, ZhiyueApplication.getInstance().getExtraParams());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Guarded because the WebView may be absent.
        if (webView != null)
            webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (webView != null)
            webView.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key on ACTION_DOWN is handled. Returning true consumes it, so super never
        // sees it. Every other key goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                else {
                    finish();
                }

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initStatusBar() {
        // Sets the status bar colour through ImmersionBar.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();
    }

}
