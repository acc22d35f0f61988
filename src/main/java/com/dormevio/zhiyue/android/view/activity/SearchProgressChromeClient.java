/*
 * Chrome client for the search result WebView. It replaces the loading view with the page once
 * progress passes 20 percent. When loading completes, it shows or hides the back button depending
 * on whether the WebView can go back.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;

class SearchProgressChromeClient extends WebChromeClient {
	final View progressView;
	final SquareSearchResultActivity resultActivity;

	SearchProgressChromeClient(SquareSearchResultActivity activity, View progressView) {
		this.resultActivity = activity;
		this.progressView = progressView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Above 20 the page is shown. At 20 or below, the loading view comes back only if it was
		// hidden, so repeated low updates do not toggle the views again.
		if (newProgress > 20) {
			progressView.setVisibility(View.GONE);
			resultActivity.webView.setVisibility(View.VISIBLE);
		} else {
			if (progressView.getVisibility() == View.GONE) {
				progressView.setVisibility(View.VISIBLE);
				resultActivity.webView.setVisibility(View.GONE);
			}
		}
		// 返回键 show hide处理
		if (newProgress == 100) {
			// With no history, the back button is hidden and the search box gets a 15dp left
			// margin in its place. With history, the button is shown and the margin drops to 0.
			if (resultActivity.webView == null || !resultActivity.webView.canGoBack()) {
				resultActivity.findViewById(R.id.btn_back).setVisibility(View.GONE);
				// 转为DisplayMetrics
				DisplayMetrics dm = SquareSearchResultActivity.application.getDisplayMetrics();
				// 获取计算转换参数
				float scale = dm.density;
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) resultActivity.findViewById(
						R.id.et_search).getLayoutParams();
				// Converts dp to pixels with rounding: at density 2.0, 15 * 2.0 + 0.5 = 30.5,
				// which the cast turns into 30 pixels; at density 1.5, 22.5 + 0.5 = 23.
				lp.setMargins((int) (15 * scale + 0.5), 0, 0, 0);
			} else {
				resultActivity.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) resultActivity.findViewById(
						R.id.et_search).getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
			}
		}
		super.onProgressChanged(view, newProgress);
	}
}
