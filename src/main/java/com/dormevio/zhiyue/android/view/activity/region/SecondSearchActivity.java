/*
 * Builds a keyword entry screen in code: a single-line box, a hot-keyword label and a list of past
 * keywords read once from the history store when the screen starts. Enter in the box and taps on
 * the list go to listener objects built with this activity. A hot-keyword query runs last, and its
 * callback gets this activity as well. onKeywordChosen closes the keyboard opened for the box.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db.dao.SearchHistoryStore;
import com.dormevio.zhiyue.android.db.entity.SearchHistoryItem;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword entry of the goods list: past keywords to pick from, hot keywords shown when there
 * are any; the chosen keyword returns under "tab_word".
 */
public class SecondSearchActivity extends ZhiyueSlideActivity {
    EditText searchInput;
    View hotKeywordsView;
    SearchHistoryStore historyStore;
    HistoryAdapter resultAdapter;
    ZhiyueModel zhiyueModel;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        historyStore = new SearchHistoryStore(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchInput = new EditText(this);
        searchInput.setSingleLine(true);
        searchInput.setOnKeyListener(new SearchEnterKeyListener(this));
        hotKeywordsView = new TextView(this);
        ((TextView) hotKeywordsView).setText("热门搜索");
        // Starts hidden. Nothing in onInit shows it, so it stays out of the layout until other
        // code makes it visible.
        hotKeywordsView.setVisibility(View.GONE);
        ListView results = new ListView(this);
        // History entries are copied to plain words in the order getAll returns them. An empty
        // store gives an empty list and an empty screen below the box.
        List<String> words = new ArrayList<>();
        for (SearchHistoryItem item : historyStore.getAll()) {
            words.add(item.getWord());
        }
        resultAdapter = new HistoryAdapter(words);
        results.setAdapter(resultAdapter);
        results.setOnItemClickListener(new SearchResultItemClickListener(this));
        root.addView(searchInput);
        root.addView(hotKeywordsView);
        root.addView(results);
        setContentView(root);
        // Started after setContentView, so anything its callback does to hotKeywordsView acts on a
        // view already in the layout.
        new HotKeywordsQuery(this).setCallback(new HotKeywordsCallback(this)).execute();
    }

    /** The keyword is taken: the keyboard closes. */
    final void onKeywordChosen(String keyword) {
        // The box's window token is needed to close its keyboard. Flag 0 closes it however it was
        // opened.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    class HistoryAdapter extends ArrayAdapter<String> {
        HistoryAdapter(List<String> words) {
            super(SecondSearchActivity.this, android.R.layout.simple_list_item_1, words);
        }

        /**
         * Returns the same text the row shows, since the adapter holds plain strings.
         */
        String getItemText(int position) {
            return getItem(position);
        }
    }
}
