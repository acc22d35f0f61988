/*
 * Home-screen search page built in code: a text box prefilled with the keyword and hinted with the
 * given tip, a search button, and the past words below. A search trims the text, moves the word to
 * the end of the static history and opens SquareSearchResultActivity. The list is rebuilt on every
 * resume, newest word first, so changes made while away show up; SquareSearchResultActivity shares
 * the same list object. The history is static, so it lasts only as long as the process.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.data.entity.SearchRecord;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The search entry of the home screen: a search box (with the app's search tip as hint) and the
 * words searched before; a search opens its results, a word's "x" forgets it.
 */
public class SquareSearchActivity extends ZhiyueActivity {
    /** Words searched in this run of the app, newest last. */
    static final List<SearchRecord> searchHistory = new ArrayList<SearchRecord>();

    EditText searchInput;
    LinearLayout historyList;

    /** A history row: tapping the word searches it again. */
    class SearchHistoryHolder {
        /**
         * Gives the click listener a reference back to this activity.
         */
        final SquareSearchActivity activity = SquareSearchActivity.this;
    }

    /** A word's controls: searching it or forgetting it. */
    class SearchWordHolder {
        final SquareSearchActivity activity = SquareSearchActivity.this;
    }

    /**
     * Starts the page. The keyword prefills the box, and a blank hint falls back to the default
     * label.
     */
    public static void start(Activity activity, String keyword, String hint) {
        Intent intent = new Intent(activity, SquareSearchActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("hint", hint);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchInput = new EditText(this);
        searchInput.setSingleLine(true);
        searchInput.setText(getIntent().getStringExtra("keyword"));
        String hint = getIntent().getStringExtra("hint");
        // A null, empty or whitespace-only hint uses the same label as the button.
        searchInput.setHint(StringUtils.isNotBlank(hint) ? hint : "搜索");
        root.addView(searchInput);
        Button searchButton = new Button(this);
        searchButton.setText("搜索");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so "  tea " searches and stores "tea"; input that is only
                // spaces is rejected in search.
                search(searchInput.getText().toString().trim());
            }
        });
        root.addView(searchButton);
        historyList = new LinearLayout(this);
        historyList.setOrientation(LinearLayout.VERTICAL);
        root.addView(historyList);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here rather than in onCreate picks up history changes made while another
        // screen was on top.
        refreshHistory();
    }

    /** Opens the results of a word and remembers it. */
    final void search(String word) {
        // Blank words neither open results nor enter the history.
        if (StringUtils.isBlank(word))
            return;
        // An equal record, as SearchRecord's equality decides, is removed before a new timestamped
        // one is appended. For example, searching "tea" again after "a", "tea", "b" leaves "a",
        // "b", "tea".
        searchHistory.remove(new SearchRecord(word));
        searchHistory.add(new SearchRecord(word, System.currentTimeMillis() + ""));
        // The empty clipId gives the result page a search URL with an empty clipId parameter.
        SquareSearchResultActivity.start(this, word, "");
    }

    final void refreshHistory() {
        // All rows are dropped and rebuilt, so the list always matches the history.
        historyList.removeAllViews();
        // Walks backwards so the newest word is on top: history a, b, c shows c, b, a.
        for (int i = searchHistory.size() - 1; i >= 0; i--) {
            String word = searchHistory.get(i).getWord();
            LinearLayout row = new LinearLayout(this);
            TextView wordView = new TextView(this);
            wordView.setText(word);
            wordView.setOnClickListener(new SearchHistoryClickListener(new SearchHistoryHolder(), word));
            // Zero width with weight 1 lets the word take all the space the × leaves.
            row.addView(wordView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView forget = new TextView(this);
            forget.setText("×");
            // Each row gets its own listener bound to its word.
            forget.setOnClickListener(new SearchWordRecordClickListener(new SearchWordHolder(), word));
            row.addView(forget);
            historyList.addView(row);
        }
    }
}
