/*
 * Shows one web page in a WebView under a plain header. Callers build an intent with url and title
 * extras, and optional resid and img_url extras, through newIntent or start. onCreate reads the
 * url before the base setup runs. initView then fills the header title and the optional right
 * icon, and initWebView sets layout and cookies, adds a scheme to the url if needed and loads it.
 * Back presses and the header's left button share one rule: go back through web history when
 * possible, otherwise finish.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.gyf.barlibrary.ImmersionBar;

public class SimpleBorwser extends BrowserBase {

    // Header
    private View headerLeftView;
    private TextView headerTitleView;

    private ZhiyueApplication app;
    private Intent intent;
    private int resId;

    public static String getUrl(Intent intent) {
        return intent.getStringExtra("url");
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra("title");
    }

    public static String getImgUrl(Intent intent) {
        return intent.getStringExtra("img_url");
    }

    /**
     * resid is written only when above zero and img_url only when non-empty, so readers get their
     * defaults otherwise: initView reads resid as 0 and getImgUrl returns null.
     */
    public static Intent newIntent(Context context, String title, String url,
                                   int resid, String img_url) {
        Intent intent = new Intent(context, SimpleBorwser.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (resid > 0) {
            intent.putExtra("resid", resid);
        }
        if(!TextUtils.isEmpty(img_url)){
            intent.putExtra("img_url", img_url);
        }

        return intent;
    }

    /**
     * Passes 0 and null, so the intent carries only url and title and no right header icon is
     * shown.
     */
    public static void start(Context context, String title, String url) {
        context.startActivity(newIntent(context, title, url, 0, null));
    }

    public static void start(Context context, String title, String url,
                             int resid, String img_url) {
        context.startActivity(newIntent(context, title, url, resid, img_url));
    }

    @Override
    int getLayoutId() {
        return R.layout.simple_browser;
    }

    /**
     * Puts the given url into the header title view, but only when that view exists and the url is
     * not blank; a blank url leaves the header unchanged.
     */
    @Override
    void loadUrl(String url) {
        TextView textView = (TextView) findViewById(R.id.header_title);
        if (textView != null
                && StringUtils.isNotBlank(url)) {
            textView.setText(url);
            textView.setVisibility(TextView.VISIBLE);
        }
    }

    /**
     * The right icon is shown only when the resId field, set from the intent in initView, is
     * positive; the image comes from the resid argument, and clicks go to
     * HeaderRightClickListener.
     */
    @Override
    protected void onLayoutChanged(int resid) {
        super.onLayoutChanged(resid);

        if (resId > 0) {
            ImageView iv_right = (ImageView) findViewById(R.id.header_iv_right);
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(resid);
            iv_right.setOnClickListener(new HeaderRightClickListener(this));
        }

    }

    @Override
    View getWebContainerView() {
        return (TextView) findViewById(R.id.header_tv_right);
    }

    /**
     * The web view is resumed and paused along with the activity; both calls are skipped while
     * webView is still null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // intent and url are assigned before super.onCreate, so both already hold values while the
        // base class's onCreate runs.
        intent = getIntent();
        url = SimpleBorwser.getUrl(intent);
        super.onCreate(savedInstanceState);

        app = (ZhiyueApplication) getApplication();

        initView();

        initWebView();
    }

    private void initView() {

        headerLeftView = findViewById(R.id.btn_header_left);
        headerTitleView = (TextView) findViewById(R.id.header_title);

        headerLeftView.setOnClickListener(new HeaderLeftClickListener(this));

        String title = getTitle(intent);
        if (StringUtils.isNotBlank(title)) {
            headerTitleView.setText(title);
            headerTitleView.setVisibility(View.VISIBLE);
        } else {
            headerTitleView.setText("");
            headerTitleView.setVisibility(View.INVISIBLE);
        }

        // Must be read before onLayoutChanged, which tests this field; a missing extra yields 0
        // and no icon.
        resId = getIntent().getIntExtra("resid", 0);
        onLayoutChanged(resId);
    }


    @Override
    public void btnActionHeaderLeft(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled and consumed with true, so super does not also act
        // on it; every other key and action falls through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initWebView() {
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NORMAL);
        Logger.d("FrameActivity", "WebSettings.LayoutAlgorithm.SINGLE_COLUMN == false");

        // The cookie sync singleton is created before CookieManager is used, and cookies are
        // accepted for pages this view loads.
        CookieSyncManager.createInstance(getActivity());

        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebViewClient(new WebViewClientImpl(this));

        String url = getUrl(intent);
        if (StringUtils.isNotBlank(url)) {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
        }

        webView.loadUrl(url, app.getExtraParams());
    }

    /**
     * Sets a white status bar with dark icons only where ImmersionBar reports dark-font support;
     * elsewhere immersionBar is left untouched.
     */
    @Override
    public void initStatusBar(){
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(0)
                    .init();
        }
    }




}
