/*
 * Each history row gets its own listener holding its word; a tap runs the activity's search with
 * that word.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import android.view.View;

/**
 * A tapped history entry is searched for again; the row belongs to the search screen.
 */
class HistoryItemClickListener implements View.OnClickListener {
    final NewSearchActivity.HistoryAdapter adapter;
    final String word;

    HistoryItemClickListener(NewSearchActivity.HistoryAdapter adapter, String word) {
        this.adapter = adapter;
        this.word = word;
    }

    /**
     * The view's context is cast to NewSearchActivity, so the row must be built with that activity
     * as its context.
     */
    @Override
    public void onClick(View v) {
        ((NewSearchActivity) v.getContext()).doSearch(word);
    }
}
