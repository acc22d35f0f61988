/*
 * Shows the page named by the "url" extra in a JsWebView that fills a full-screen window with no
 * title. Results of screens opened from the page are passed on to the view's JS bridge, and the
 * view is torn down when the activity goes.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * A web page over the whole screen (pop-up pages, ad links). Its page reaches the app through the
 * web view's JS bridge, which also gets the results of the screens its actions open.
 */
public class FullscreenWebviewActivity extends Activity {
    JsWebView webView;

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, FullscreenWebviewActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this request and the
        // flags come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        webView = new JsWebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.getJsBridge().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed first, before the activity runs its own teardown.
        webView.destroyWebView();
        super.onDestroy();
    }
}
