/*
 * Shows a points-mall page in the app's WebView, using extras read through ScoreMallOpener.
 * onCreate keeps the intent and the URL before super.onCreate runs. It then hides or recolours the
 * header, wires the header buttons in initView, and lets configureWebView set the layout, cookies
 * and client before loading the page with the application's extra parameters. The stored intent is
 * the one source of extras for all of these steps. The back key walks WebView history first and
 * finishes only when there is nothing to go back to.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.ScoreMallOpener;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;
import com.gyf.barlibrary.ImmersionBar;

public class ScoreMallBorwser extends BrowserBase {

    /**
     * Kept so that initView and configureWebView read the same launch extras.
     */
    private Intent intent;

    ImageButton backButton;
    private TextView titleView;
    private Button closeButton;
    private ZhiyueApplication app;
    private String sourceId;
    @Override
    int getLayoutId() {
        return R.layout.scoremall_browser;
    }

    @Override
    void loadUrl(String name) {

    }

    @Override
    View getWebContainerView() {
        // The right-hand header button is handed to the base class as its web container view.
        return (Button) findViewById(R.id.btn_header_right_0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (webView != null)
            webView.onResume();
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
        intent = getIntent();
        // Set before super.onCreate, so any base setup that runs inside that call already sees the
        // URL.
        url = ScoreMallOpener.getUrl(intent);

        super.onCreate(savedInstanceState);

        app = (ZhiyueApplication) getApplication();

        // The whole header is hidden when the extra asks for no header.
        if (!ScoreMallOpener.isShowHeader(intent)) {
            findViewById(R.id.header).setVisibility(View.GONE);
        }
        int headerColor = ScoreMallOpener.getHeaderColor(intent);
        // A colour of 0 keeps the default look. Any other value switches the back icon, sets the
        // title and button text colours, and uses that colour as the header background.
        if (headerColor != 0) {
            ((ImageButton) findViewById(R.id.btn_header_left)).setImageResource(R.drawable.article_back);
            ((TextView) findViewById(R.id.header_title)).setTextColor(this.getResources().getColor(R.color.iOS7_a__district));
            ((Button) findViewById(R.id.btn_header_right_0)).setTextColor(this.getResources().getColor(R.color.iOS7_a__district));
            findViewById(R.id.header).setBackgroundColor(headerColor);
        }

        initView();

        configureWebView();
    }

    private void initView() {
        backButton = (ImageButton) findViewById(R.id.btn_header_left) ;
        titleView = (TextView) findViewById(R.id.header_title) ;

        closeButton = (Button) findViewById(R.id.btn_header_right_0);
        closeButton.setText(getString(R.string.btn_close));
        // Both header buttons get listeners built on this activity.
        closeButton.setOnClickListener(new ScoreMallCloseListener(this));
        backButton.setOnClickListener(new ScoreMallBackListener(this));

        // Checked only once, at setup; nothing in this class updates the back button's visibility
        // later.
        if (webView.canGoBack()) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }

        // Falls back to the score_mail_title string when the intent has no title or a blank one.
        titleView.setText((intent != null && StringUtils.isNotBlank(ScoreMallOpener.getTitle(intent))) ? ScoreMallOpener.getTitle(intent) : getString(R.string.score_mail_title));
        sourceId = UrlLauncher.getSourceId(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {

                case KeyEvent.KEYCODE_BACK:
                    // Consumes the back key on ACTION_DOWN, so super never sees it; other keys go
                    // to super.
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

    private void configureWebView() {
        if(ScoreMallOpener.isSingleColumn(intent)){
            Logger.d("FrameActivity", "WebSettings.LayoutAlgorithm.SINGLE_COLUMN == true");
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }else{
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            Logger.d("FrameActivity", "WebSettings.LayoutAlgorithm.SINGLE_COLUMN == false");
        }

        // The cookie sync manager is created before CookieManager is used, and the intent decides
        // whether cookies are accepted.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().setAcceptCookie(ScoreMallOpener.isAcceptCookie(intent));
        webView.setWebViewClient(new ScoreMallWebViewClient(this));

        String url = ScoreMallOpener.getUrl(intent);
        if (StringUtils.isNotBlank(url) && !url.startsWith("http"))
            url = "http://" + url;
        webView.loadUrl(url, app.getExtraParams());
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        // Sets the status bar colour through ImmersionBar.
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();
    }

}
