/*
 * Result page for a square search: a bar with back, an input, clear, search and cancel, then a
 * progress bar, then a JsWebView filling the rest. All behaviour sits in the listeners wired up in
 * onCreate, which share this activity, the input and the progress bar. The search runs once at the
 * end of onCreate through a programmatic click on the search button, so the page opens already
 * showing results for the keyword passed in. The history list is the same object as
 * SquareSearchActivity's, so words added here appear there.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.data.entity.SearchRecord;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

import java.util.List;

/**
 * Search results, a page of the app's web search in a web view under a search bar (back, box,
 * clear, search, close). Opens with the keyword searched.
 */
public class SquareSearchResultActivity extends ZhiyueActivity {
    /**
     * Static and set in every onCreate, so it holds the application of the last created instance.
     */
    static ZhiyueApplication application;
    /**
     * Shares the list object rather than copying it.
     */
    final List<SearchRecord> searchHistory = SquareSearchActivity.searchHistory;
    JsWebView webView;
    /** Set by a new search, so the web view forgets the pages of the one before. */
    boolean needClearHistory;
    /**
     * Column id from the intent; a null value becomes empty in getUrl.
     */
    String clipId;

    /**
     * clipId is appended to the search URL as given.
     */
    public static void start(Activity activity, String keyword, String clipId) {
        Intent intent = new Intent(activity, SquareSearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("clipId", clipId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (ZhiyueApplication) getApplication();
        clipId = getIntent().getStringExtra("clipId");

        RelativeLayout bar = new RelativeLayout(this);
        TextView back = new TextView(this);
        // The id lets the input be laid out to its right.
        back.setId(R.id.btn_back);
        back.setText("<");
        back.setOnClickListener(new SearchBackClickListener(this));
        bar.addView(back);
        EditText input = new EditText(this);
        input.setId(R.id.et_search);
        input.setSingleLine(true);
        input.setText(getIntent().getStringExtra("keyword"));
        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        inputParams.addRule(RelativeLayout.RIGHT_OF, R.id.btn_back);
        bar.addView(input, inputParams);
        LinearLayout actions = new LinearLayout(this);
        TextView clear = new TextView(this);
        clear.setText("×");
        clear.setOnClickListener(new SearchInputClearClickListener(this, input));
        actions.addView(clear);
        TextView submit = new TextView(this);
        submit.setText("搜索");
        actions.addView(submit);
        TextView close = new TextView(this);
        close.setText("取消");
        close.setOnClickListener(new SearchCloseClickListener(this));
        actions.addView(close);
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The right-aligned actions are added after the full-width input, so they are drawn over
        // its right end.
        actionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(actions, actionParams);

        ProgressBar loading = new ProgressBar(this);
        // Starts hidden. It is handed to the chrome client and to the submit listener.
        loading.setVisibility(View.GONE);
        webView = new JsWebView(this);
        webView.setWebViewClient(new SearchWebViewClient(this));
        webView.setWebChromeClient(new SearchProgressChromeClient(this, loading));
        // The submit listener is set only after the web view and the progress bar exist, because
        // the performClick below runs it.
        submit.setOnClickListener(new SearchSubmitClickListener(this, input, loading));
        // The key listener is given the submit view, so key events in the box can reach the same
        // search path.
        input.setOnKeyListener(new SearchKeyListener(this, submit, input));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(loading);
        // Zero height with weight 1 makes the web view take the space left under the bar and the
        // progress bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Runs the search for the incoming keyword right away. It must come after setContentView
        // and after the submit listener is set.
        submit.performClick();
    }

    /** The web search of the column, to which the location and the keyword are appended. */
    String getUrl() {
        // Example: clipId "7" gives the web base URL followed by "search?clipId=7"; a null clipId
        // gives "search?clipId=".
        return ApiConfig.getWebUrl() + "search?clipId=" + (clipId == null ? "" : clipId);
    }
}
