/*
 * Each tip row holds its word and, when tapped, searches for it in the activity reached through
 * the row's context.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import android.view.View;

/**
 * A tapped tip is searched for; the row belongs to the search screen.
 */
class HotkeyItemClickListener implements View.OnClickListener {
    final NewSearchActivity.HotkeyAdapter adapter;
    final String word;

    HotkeyItemClickListener(NewSearchActivity.HotkeyAdapter adapter, String word) {
        this.adapter = adapter;
        this.word = word;
    }

    /**
     * The cast requires the row's context to be the NewSearchActivity.
     */
    @Override
    public void onClick(View v) {
        ((NewSearchActivity) v.getContext()).doSearch(word);
    }
}
