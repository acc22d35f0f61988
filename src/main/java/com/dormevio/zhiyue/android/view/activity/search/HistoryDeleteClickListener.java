/*
 * Deletes the word its row was built for from the activity's history store, then has the activity
 * redraw the history list.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import android.view.View;

/**
 * Removes one word from the search history and shows the history again.
 */
class HistoryDeleteClickListener implements View.OnClickListener {
    final NewSearchActivity.HistoryAdapter adapter;
    final String word;

    HistoryDeleteClickListener(NewSearchActivity.HistoryAdapter adapter, String word) {
        this.adapter = adapter;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        NewSearchActivity activity = (NewSearchActivity) v.getContext();
        // Delete comes before refreshHistory, so the redrawn list no longer holds the word.
        activity.historyStore.delete(word);
        activity.refreshHistory();
    }
}
