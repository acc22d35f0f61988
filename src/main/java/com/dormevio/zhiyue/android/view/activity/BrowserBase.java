/*
 * Abstract base for in-app web pages with an optional header and footer. Subclasses supply the
 * layout, the web container view and loadUrl. The url field must already be set when onCreate
 * runs, because parseViewParams reads its "view" query parameter to choose orientation and view
 * mode before window features are requested. onCreate then wires the JsWebView, its JsBridge and
 * both web clients. onActivityResult routes results by request code to the bridge or to a pending
 * file-chooser callback.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import cn.a.a.d;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

public abstract class BrowserBase extends FrameActivity {
	/**
	 * If empty when onCreate runs, parseViewParams and setupFooter do nothing: portrait, header
	 * shown, footer left as laid out.
	 */
	public String url;
	protected ProgressBar progressBar;

	private View headerView;
	private int viewMode = 0; // 0: no changes; 1: hide header; 2: full screen;
	private String orientation = "p"; // p: portrait; l: landscape
	/**
	 * Single-Uri callback filled by request 600. filePathCallbacks is the multi-Uri form filled by
	 * request 601 on API 21+. Each is nulled after delivery, so it receives at most one value.
	 */
	ValueCallback<Uri> filePathCallback;
	public ValueCallback<Uri[]> filePathCallbacks;

	private JsBridge webBridge;
	protected JsWebView webView;

	abstract int getLayoutId();

	abstract void loadUrl(String url);

	abstract View getWebContainerView();

	protected void onLayoutChanged(int newViewMode) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		parseViewParams(); // always be before onCreate()

		if ("l".equals(orientation)) {
			// 设置横屏显示
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// requestWindowFeature must come before the content view is set, which is why this runs
		// ahead of super.onCreate and setContentView.
		if (viewMode == 2) {
			// 不显示程序的标题栏
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());

		super.initSlidingMenu();

		slidingMenu.setTouchModeAbove(0);

		ZhiyueApplication application = (ZhiyueApplication) getApplication();

		headerView = findViewById(R.id.header);
		// Modes 1 and 2 both hide the header, and only mode 2 also goes full screen.
		if (viewMode == 1 || viewMode == 2) {
			headerView.setVisibility(View.GONE);
		}

		setupFooter();

		webView = (JsWebView) findViewById(R.id.inter_web);

		progressBar = (ProgressBar) findViewById(R.id.header_progress);
		progressBar.setVisibility(View.VISIBLE);

		webBridge = webView.getJsBridge();
		webBridge.handleClick(getWebContainerView());

		webView.setWebChromeClient(new BrowserChromeClient(this,
				"adu", d.class));
		webView.setWebViewClient(new BrowserWebViewClient(this));
	}


	private void setupFooter() {
		if (!TextUtils.isEmpty(url)) {
			// Any non-empty "view" parameter hides the footer, including "nonav". Without one, the
			// four footer buttons are set up and the footer is shown.
			String viewParamsAll = Uri.parse(url).getQueryParameter("view");

			View footerView = findViewById(R.id.footer);
			if (!TextUtils.isEmpty(viewParamsAll)) {
				if (footerView != null) {
					footerView.setVisibility(View.GONE);
				}
			} else {
				super.initFooterButtons(R.drawable.ico_browser_refresh,
						R.drawable.ico_browser_back,
						R.drawable.ico_browser_forward,
						R.drawable.ico_browser_openurl);

				if (footerView != null) {
					footerView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	final void openFileChooser() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		// Request code 600 matches the single-Uri branch of onActivityResult.
		startActivityForResult(Intent.createChooser(i, "File Browser"), 600);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Request codes 100 to 500 and 10100 to 10107 go to the bridge. 600 and 601 feed the
		// file-chooser callbacks, and all other codes are ignored.
		if (requestCode >= 100 && requestCode <= 500 && webBridge != null) {
			webBridge.onActivityResult(requestCode, resultCode, intent);
		} else if (requestCode == 600) {
			if (filePathCallback != null) {
				// A cancelled pick or missing intent delivers null, so the page is still answered.
				Uri result = intent == null || resultCode != RESULT_OK ? null
						: intent.getData();
				filePathCallback.onReceiveValue(result);
				filePathCallback = null;
			}
		} else if(requestCode == 601) {
			if (Build.VERSION.SDK_INT >= 21 && filePathCallbacks != null) {
				filePathCallbacks.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
				filePathCallbacks = null;
			}
		} else if(requestCode >= 10100 && requestCode <= 10107) {
			if(webBridge != null) {
				webBridge.onActivityResult(requestCode, resultCode, intent);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pauses the web view along with the activity.
		webView.invokeOnPause();
	}

	@Override
	public void onDestroy() {
		// The web view is torn down before the activity's own cleanup.
		webView.destroyWebView();
		super.onDestroy();
	}

	private void parseViewParams() {
		if (!TextUtils.isEmpty(url)) {
			String viewParamsAll = Uri.parse(url).getQueryParameter("view");
			if (TextUtils.isEmpty(viewParamsAll)) {
				return;
			}

			if (viewParamsAll.equals("nonav")) { // 简单字符串
				// do nothing
			} else {

				// Lower-casing lets "2L" behave like "2l". "nonav" skipped the branch above, so it
				// leaves both defaults unchanged.
				String viewParams = viewParamsAll.toLowerCase();
				// Only a two-character value starting with a digit is used. For example, "2l"
				// gives viewMode 2 (full screen) and landscape. "1p" hides the header in portrait.
				// A second character other than "l" keeps portrait, and any other length is
				// ignored.
				if (viewParams.length() == 2 && Character.isDigit(viewParams.charAt(0))) {
					viewMode = Integer.parseInt(viewParams.substring(0, 1));
					orientation = viewParams.substring(1, 2);
				}
			}
		}
	}

	// event handler:////////////////////////////////////////////////////////

	/**
	 * Footer按钮
	 */
	public void btnActionFooter0(View view) {

		// Footer button 0 reloads the page.
		webView.reload();
	}

	/**
	 * Footer按钮
	 */
	public void btnActionFooter1(View view) {

		webView.goBack();
	}

	/**
	 * Footer按钮
	 */
	public void btnActionFooter2(View view) {
		webView.goForward();
	}

	/**
	 * Footer按钮
	 */
	public void btnActionFooter3(View view) {
		try {
			// Opens the url outside the app. Any failure, such as no app to handle it, ends in a
			// short toast instead of a crash.
			Intent openurl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(openurl);
		} catch (Exception e) {
			showShortToastRes(R.string.errmsg_internal_browser_activity_uri_unavailable);
		}
	}
}
