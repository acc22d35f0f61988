/*
 * Empties the search result screen's search box by setting its text to the empty string.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * Clears the search text.
 */
class SearchDeleteClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchDeleteClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
