/*
 * Submit button handler for the search result page. It builds the search URL from the page's base
 * URL, the last known location and the keyword, loads that URL into the WebView with the
 * application's extra parameters, and adds the keyword to the search history with the current
 * time.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.data.entity.SearchRecord;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchSubmitClickListener implements View.OnClickListener {
	final EditText searchInput;
	final SquareSearchResultActivity resultActivity;
	final View loadingView;

	SearchSubmitClickListener(SquareSearchResultActivity activity, EditText searchInput, View loadingView) {
		this.resultActivity = activity;
		this.searchInput = searchInput;
		this.loadingView = loadingView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The keyboard is hidden before the empty check, so even an empty submit closes it.
		IntentUtils.hideSoftInput(searchInput, resultActivity, true);
		String keyword = searchInput.getText().toString().trim();
		// A blank or whitespace-only keyword stops here, and the trace exit call has to be made
		// before the early return.
		if (TextUtils.isEmpty(keyword)) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// Without a known location, both coordinates are sent as the string 0.
		String lon = "0";
		String lat = "0";
		AMapLocation location = ZhiyueApplication.getLastLocation();
		if (location != null) {
			lat = location.getLatitude() + "";
			lon = location.getLongitude() + "";
		}
		loadingView.setVisibility(View.VISIBLE);
		resultActivity.webView.setVisibility(View.GONE);
		// The parameters are joined with an ampersand, so the base URL must already carry a query
		// string. For example, base?a=1 becomes base?a=1&lng=0&lat=0&keyword= followed by the
		// URL-encoded keyword.
		String custLocus = resultActivity.getUrl() + "&lng=" + lon + "&lat=" + lat + "&keyword=" + Uri.encode(keyword);
		// Setting this flag makes SearchWebViewClient clear the WebView history once this load is
		// recorded, so the back button cannot return to an earlier search.
		resultActivity.needClearHistory = true;
		resultActivity.webView.loadUrl(custLocus, SquareSearchResultActivity.application.getExtraParams());
		resultActivity.searchHistory.add(new SearchRecord(keyword, System.currentTimeMillis() + ""));

		NBSEventTraceEngine.onClickEventExit();
	}
}
